/*
 * Handles taps on the chest actors of a popup. touchDown claims a touch only when the target has
 * one of six chest names, so touchUp runs only for those. Each tap on a baoxiang chest lowers the
 * shared BattleStage.chestCount, passes the matching action button and index (1 to 3) to
 * BattleStage.collectChest, and removes that chest from the action target. A tap on a nobaoxiang
 * actor only shows a message. When the count reaches zero, the stored left and right actions are
 * started.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class ChestTouchListener extends InputListener
{
    private final Actor chest1;
    private final Actor chest2;
    private final Actor chest3;
    private final ButtonActor leftButton;
    private final Action leftAction;
    private final ButtonActor rightButton;
    private final Action rightAction;
    final BattleStage screen;

    ChestTouchListener(BattleStage screen, Actor chest1, Actor chest2, Actor chest3,
                       ButtonActor leftButton, Action leftAction, ButtonActor rightButton, Action rightAction)
    {
        this.screen = screen;
        this.chest1 = chest1;
        this.chest2 = chest2;
        this.chest3 = chest3;
        this.leftButton = leftButton;
        this.leftAction = leftAction;
        this.rightButton = rightButton;
        this.rightAction = rightAction;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
    {
        Actor target = event.getTarget();
        // Returning true is what makes scene2d deliver the later touchUp to this listener. A null
        // name or any other name returns false, and the touch is ignored.
        return target.getName() != null && (target.getName().equals("baoxiang1") || target.getName().equals("baoxiang2") || target.getName().equals("baoxiang3") || target.getName().equals("nobaoxiang1") || target.getName().equals("nobaoxiang2") || target.getName().equals("nobaoxiang3"));
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button)
    {
        // Only the first pointer counts, so a second finger lifting cannot collect a chest.
        if (event.getPointer() != 0)
            return;

        Actor target = event.getTarget();
        // The pickup sound plays for every claimed tap, including taps on the nobaoxiang actors.
        SoundPlayer.play("getbox.ogg");

        // The name checks are separate ifs, but a target has only one name, so at most one branch
        // runs. For example, tapping baoxiang2 lowers chestCount once and passes actionButtonB
        // with index 2.
        if (target.getName().equals("baoxiang1"))
        {
            BattleStage.chestCount--;
            BattleStage.collectChest(screen, screen.actionButtonA, 1);
            screen.actionTarget.removeActor(chest1);
        }
        if (target.getName().equals("baoxiang2"))
        {
            BattleStage.chestCount--;
            BattleStage.collectChest(screen, screen.actionButtonB, 2);
            screen.actionTarget.removeActor(chest2);
        }
        if (target.getName().equals("baoxiang3"))
        {
            BattleStage.chestCount--;
            BattleStage.collectChest(screen, screen.actionButtonC, 3);
            screen.actionTarget.removeActor(chest3);
        }
        // The nobaoxiang targets leave chestCount unchanged, so tapping them can never start the
        // button actions below.
        if (target.getName().equals("nobaoxiang3") || target.getName().equals("nobaoxiang2") || target.getName().equals("nobaoxiang1"))
        {
            GameContext.showMessage("奔跑越远越有机会获得更好的宝箱！", LoadingScreen.smallFont, new Color(1f, 1f, 1f, 1f), 60f);
        }

        // All chests taken: start the button actions
        if (BattleStage.chestCount == 0)
        {
            leftButton.addAction(leftAction);
            rightButton.addAction(rightAction);
        }
    }
}

/*
 * Release credits 1888 gold, 20 diamonds, 1 dash charge and 1 shield, plays the shop sound and
 * shows a message. It then marks the player data dirty and saves it. Finally it slides the panel
 * down and hands cleanup to GiftPurchaseCallback. Press plays a button sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

final class GiftPurchaseListener extends ButtonListener {
    final GameContext outer;
    /**
     * Panel group that is slid off screen; it is also passed to the callback, which removes and
     * clears it.
     */
    private final ActorGroup moveTarget;
    /**
     * The backdrop is not animated here; the callback removes it from the top layer once the slide
     * ends.
     */
    private final ColorBackdrop fadeTarget;

    GiftPurchaseListener(GameContext outer, ActorGroup moveTarget, ColorBackdrop fadeTarget) {
        super();
        this.outer = outer;
        this.moveTarget = moveTarget;
        this.fadeTarget = fadeTarget;
    }

    @Override
    public final void onRelease(InputEvent event) {
        // Each field is read and written back incremented; for example, 500 gold becomes 2388.
        GameData.PlayerData.setGold(GameData.PlayerData.getGold() + 1888);
        GameData.PlayerData.setDiamonds(GameData.PlayerData.getDiamonds() + 20);
        GameData.PlayerData.setDashCharges(GameData.PlayerData.getDashCharges() + 1);
        GameData.PlayerData.setShields(GameData.PlayerData.getShields() + 1);
        SoundPlayer.play("u_shoping.ogg");
        GameContext.showMessage("获得1888金币，20钻石，1护盾，1死亡冲刺", LoadingScreen.smallFont, new Color(1.0F, 1.0F, 1.0F, 1.0F), 60.0F);
        // Marking and saving happen right after the four updates, so the grant is stored before
        // the slide-out begins.
        GameData.PlayerData.markDirty();
        SaveManager.save(GameData.PlayerData);
        // Moves to (0, -480) over 0.3 s. With pow3Out most of the distance is covered early, and
        // the panel eases into the end point.
        MoveToAction moveDown = Actions.moveTo(0.0F, -480.0F, 0.3F, Interpolation.pow3Out);
        Action onDone = ActionFactory.create(new GiftPurchaseCallback(this, this.moveTarget, this.fadeTarget));
        this.moveTarget.addAction(Actions.sequence(moveDown, onDone));
    }

    @Override
    public final boolean onPress() {
        SoundPlayer.play("u_buttom.ogg");
        return true;
    }
}

/*
 * Each run shrinks the screen's buttonWidth by 0.7 and clips helpIcon to that width, starting from
 * the origin of atlas region "3", so the icon visibly drains. At 0.7 per run, a width of 70 runs
 * out after 100 runs. When the width reaches zero or less, the icon is made untouchable and
 * cleared. Then the exit animation plays or a dialog opens, depending on GameContext.autoShowOn,
 * and any pending sprite is stopped and reset.
 */
package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.scenes.scene2d.Touchable;

final class CountdownRunnable implements Runnable
{
    final BattleStage screen;

    CountdownRunnable(BattleStage screen)
    {
        this.screen = screen;
    }

    @Override
    public final void run()
    {
        screen.buttonWidth -= 0.7f;
        screen.helpIcon.setClip(screen.battleAtlas.findRegion("3").getRegionX(), screen.battleAtlas.findRegion("3").getRegionY() - screen.helpIcon.getHeight(), screen.buttonWidth, screen.helpIcon.getHeight());

        if (screen.buttonWidth <= 0f)
        {
            screen.helpIcon.setTouchable(Touchable.disabled);
            screen.helpIcon.clear();
            if (!GameContext.autoShowOn)
            {
                screen.playExitAnimation();
            }
            else
            {
                screen.showDialog(false, false, true);
            }

            if (screen.pendingSprite != null)
            {
                screen.pendingSprite.stop();
                BattleStage.resetPendingSprite(screen);
            }
        }
    }
}

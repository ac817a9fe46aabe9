/*
 * Handles the shop header: the back button, the mission entry, and the gold, diamond and power
 * top-up entries. When the screen's isBuilt flag is set, a top-up tap only slides the page group
 * to that entry's page, at x = -390, -780 or 0. Otherwise the tap starts the close transition for
 * the current pageIndex and adds a delay-then-callback sequence to the static badgeActor, and the
 * callback then selects map type 0, 1 or 2. The three top-up branches are identical apart from the
 * callback and page offset.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

final class ShopButtonListener2 extends InputListener {
    final GameContext screen;

    ShopButtonListener2(GameContext gameContext) {
        screen = gameContext;
    }

    /**
     * Accepting the touch here is what makes touchUp arrive. ButtonActors and the four named
     * entries are accepted, so "back" is handled on release only when its actor is a ButtonActor.
     */
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Actor target = event.getTarget();
        // ButtonActor is tested first, so a button's name is never read in touchDown.
        if (target instanceof ButtonActor) {
            return true;
        } else if (target.getName().equals("poweradd")) {
            return true;
        } else if (target.getName().equals("goldadd")) {
            return true;
        } else if (target.getName().equals("diamonddd")) {
            return true;
        } else {
            return target.getName().equals("mainQuset");
        }
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Releases from pointers other than 0 do nothing.
        if (event.getPointer() != 0) {
            return;
        }
        Actor target = event.getTarget();
        // onBack handles back navigation. This branch does not return, but none of the later names
        // can match "back", so nothing else runs.
        if (target.getName().equals("back")) {
            GameContext.onBack(screen);
        }
        if (target.getName().equals("mainQuset")) {
            // The mission panel starts 400 units below its resting place and slides up by 400 over
            // 0.3 s with pow3Out easing. It ends at y = 0 on the top layer.
            MissionPanel panel = new MissionPanel();
            panel.setPosition(0.0F, -400.0F);
            panel.addAction(Actions.moveBy(0.0F, 400.0F, 0.3F, Interpolation.pow3Out));
            LayerManager.addToLayer(Layer.top, panel);
        }
        if (target.getName().equals("goldadd") || target.getName().equals("goldadd")) {
            SoundPlayer.play("u_btn_click.ogg");
            // already built: only move the page group to the matching page
            if (screen.isBuilt) {
                // x = -390 shows the middle page, between the power page at 0 and the diamond page
                // at -780.
                screen.pageGroup.setPosition(-390.0F, 0.0F);
                return;
            }
            // The default sequence waits 0.3 s and then runs GoldPurchaseCallback. Each page
            // branch below starts that page's own exit transition and then adds this sequence, or
            // a 0.1 s variant, to badgeActor.
            DelayAction delay = Actions.delay(0.3F);
            Action action = ActionFactory.create(new GoldPurchaseCallback(this));
            SequenceAction sequence = Actions.sequence(delay, action);
            // Page 0: in map type 0, the car panel is hidden and panel A opened. In any other map
            // type, the car panel and overlay are hidden instead.
            if (screen.pageIndex == 0) {
if (GameContext.mapType == 0) { 

screen.hideCarPanel();
GameContext.openPanelA(screen);
GameContext.badgeActor.addAction(sequence);
} 
else{
                screen.hideCarPanel();
                screen.hideOverlay();
                GameContext.badgeActor.addAction(sequence);
                
            }
            }
// Page 1: in map type 1 with a nonzero drawCount, only the pet panel is hidden. In map type 1 with
// drawCount 0, the panel is closed and a 0.1 s sequence is used. Other map types open panel B.
if (screen.pageIndex == 1) {
if (GameContext.mapType == 1) { 

if (GameContext.drawCount != 0) { 

screen.hidePetPanel();
GameContext.badgeActor.addAction(sequence);
} 
else{
                GameContext.closePanel(screen);
                // The same callback action goes into this shorter sequence, so on this path the
                // 0.3 s sequence built above is never added.
                com.badlogic.gdx.scenes.scene2d.actions.SequenceAction quickSequence = Actions.sequence(Actions.delay(0.1F), action);
                GameContext.badgeActor.addAction(quickSequence);
            }
} 
else{
                GameContext.openPanelB(screen);
                GameContext.badgeActor.addAction(sequence);
            }
}
// Pages 2 to 11 each start one fixed transition before adding the 0.3 s sequence. Page 6 reuses
// openPanelB, and page 7 hides the overlay and car panel as page 0 does outside map type 0.
if (screen.pageIndex == 2) {
                GameContext.openPanelC(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 3) {
                GameContext.openPanelD(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 4) {
                screen.slideOutPanels();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 5) {
                screen.slideOutRight();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 6) {
                GameContext.openPanelB(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 7) {
                screen.hideOverlay();
                screen.hideCarPanel();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 8) {
                screen.slideOutLeft();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 9) {
                GameContext.openPanelE(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 10) {
                screen.slideOutPair();
                GameContext.badgeActor.addAction(sequence);
            }
// This is the last page handled. A pageIndex outside 0 to 11 matches no branch, so nothing is
// queued and the map type stays as it is.
if (screen.pageIndex == 11) {
                GameContext.openPanelF(screen);
                GameContext.badgeActor.addAction(sequence);
            }
        }
// Diamond entry: same flow as gold, but it uses page offset -780 and DiamondPurchaseCallback,
// which selects map type 1.
if (target.getName().equals("diamonddd") || target.getName().equals("diamonddd")) {
            SoundPlayer.play("u_btn_click.ogg");
            if (screen.isBuilt) {
                screen.pageGroup.setPosition(-780.0F, 0.0F);
                return;
            }
            DelayAction delay = Actions.delay(0.3F);
            Action action = ActionFactory.create(new DiamondPurchaseCallback(this));
            // The sequence goes on badgeActor rather than dropPanel, as it does for gold and
            // power, so its timing follows that actor's updates.
            SequenceAction sequence = Actions.sequence(delay, action);
            if (screen.pageIndex == 0) {
if (GameContext.mapType == 0) { 

screen.hideCarPanel();
GameContext.openPanelA(screen);
GameContext.badgeActor.addAction(sequence);
} 
else{
                screen.hideCarPanel();
                screen.hideOverlay();
                GameContext.badgeActor.addAction(sequence);
                
            }
            }
// Same page 1 rule as the gold entry, including the 0.1 s sequence when drawCount is 0.
if (screen.pageIndex == 1) {
if (GameContext.mapType == 1) { 

if (GameContext.drawCount != 0) { 

screen.hidePetPanel();
GameContext.badgeActor.addAction(sequence);
} 
else{
                GameContext.closePanel(screen);
                com.badlogic.gdx.scenes.scene2d.actions.SequenceAction quickSequence = Actions.sequence(Actions.delay(0.1F), action);
                GameContext.badgeActor.addAction(quickSequence);
            }
} 
else{
                GameContext.openPanelB(screen);
                GameContext.badgeActor.addAction(sequence);
            }
}
if (screen.pageIndex == 2) {
                GameContext.openPanelC(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 3) {
                GameContext.openPanelD(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 4) {
                screen.slideOutPanels();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 5) {
                screen.slideOutRight();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 6) {
                GameContext.openPanelB(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 7) {
                screen.hideOverlay();
                screen.hideCarPanel();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 8) {
                screen.slideOutLeft();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 9) {
                GameContext.openPanelE(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 10) {
                screen.slideOutPair();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 11) {
                GameContext.openPanelF(screen);
                GameContext.badgeActor.addAction(sequence);
            }
        }
// Power entry: same flow again, with page offset 0 and PowerPurchaseCallback, which selects map
// type 2.
if (target.getName().equals("poweradd") || target.getName().equals("poweradd")) {
            SoundPlayer.play("u_btn_click.ogg");
            if (screen.isBuilt) {
                screen.pageGroup.setPosition(0.0F, 0.0F);
                return;
            }
            // A 0.3 s wait again, matching the gold and diamond entries, so all three top-ups
            // finish their transitions on the same schedule.
            DelayAction delay = Actions.delay(0.3F);
            Action action = ActionFactory.create(new PowerPurchaseCallback(this));
            SequenceAction sequence = Actions.sequence(delay, action);
            if (screen.pageIndex == 0) {
if (GameContext.mapType == 0) { 

screen.hideCarPanel();
GameContext.openPanelA(screen);
GameContext.badgeActor.addAction(sequence);
} 
else{
                screen.hideCarPanel();
                screen.hideOverlay();
                GameContext.badgeActor.addAction(sequence);
                
            }
            }
// Same page 1 rule as the other two entries, including the 0.1 s variant.
if (screen.pageIndex == 1) {
if (GameContext.mapType == 1) { 

if (GameContext.drawCount != 0) { 

screen.hidePetPanel();
GameContext.badgeActor.addAction(sequence);
} 
else{
                GameContext.closePanel(screen);
                com.badlogic.gdx.scenes.scene2d.actions.SequenceAction quickSequence = Actions.sequence(Actions.delay(0.1F), action);
                GameContext.badgeActor.addAction(quickSequence);
            }
} 
else{
                GameContext.openPanelB(screen);
                GameContext.badgeActor.addAction(sequence);
            }
}
if (screen.pageIndex == 2) {
                GameContext.openPanelC(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 3) {
                GameContext.openPanelD(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 4) {
                screen.slideOutPanels();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 5) {
                screen.slideOutRight();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 6) {
                GameContext.openPanelB(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 7) {
                screen.hideOverlay();
                screen.hideCarPanel();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 8) {
                screen.slideOutLeft();
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 9) {
                GameContext.openPanelE(screen);
                GameContext.badgeActor.addAction(sequence);
            }
if (screen.pageIndex == 10) {
                screen.slideOutPair();
                GameContext.badgeActor.addAction(sequence);
            }
// As in the other entries, page 11 opens panel F, and indexes above 11 queue nothing.
if (screen.pageIndex == 11) {
                GameContext.openPanelF(screen);
                GameContext.badgeActor.addAction(sequence);
            }
        }
    }
}

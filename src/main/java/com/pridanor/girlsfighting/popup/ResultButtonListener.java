/*
 * Handles the result popup buttons by actor name: "goAgain" starts the lose transition, "buyLibao"
 * calls showLibao, "goMenu" returns to the menu and "kefu" calls openCustomerService. touchDown
 * plays the button sound for every touch. It only claims touches whose target is a ButtonActor, so
 * only those reach touchUp.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

// 结算弹窗里重试/购买礼包/菜单/客服按钮的监听器
final class ResultButtonListener extends InputListener {

    ResultButtonListener(BattleStage battleStage, ColorBackdrop failPanel) {
        this.screen = battleStage;
        this.target = failPanel;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        SoundPlayer.play("u_buttom.ogg");
        return event.getTarget() instanceof ButtonActor;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Only the release of the first pointer is acted on.
        if(event.getPointer() != 0) return;
        super.touchUp(event, x, y, pointer, button);
        Actor target = event.getTarget();
        if(target.getName().equals("goAgain")) {
            // With animations off, the backdrop is reset at once. The content group and the stored
            // panel are then moved to the top layer before showLoseTransition runs.
            if(!Settings2.animationsEnabled) this.screen.backdrop.reset();
            LayerManager.addToLayer(Layer.top, this.screen.contentGroup);
            LayerManager.addToLayer(Layer.top, this.target);
            this.screen.showLoseTransition();
        }
        if(target.getName().equals("buyLibao")) BattleStage.showLibao(this.screen, true);
        if(target.getName().equals("goMenu")) {
            // The menu event is recorded only while logging is on, and always before returnToMenu
            // is called.
            if(Settings2.logEnabled) GameMain.sdkCallback.recordEvent("\u56de\u4e3b\u83dc\u5355");
            BattleStage.returnToMenu(this.screen);
        }
        if(target.getName().equals("kefu")) BattleStage.openCustomerService(this.screen);
    }

    private final ColorBackdrop target;
    final BattleStage screen;
}

/*
 * Reacts to a tap on one of the lottery boxes. For the first pointer only, touchUp passes a box
 * named "box7" to BattleStage.takeBoxReward. For "box0" to "box6" it fills the scene's rangeList
 * and choice fields with fresh random picks, spawns a particle effect above the box and shakes it.
 * When the shake ends, BoxRemoveCallback removes the box group and rebuilds the boxes.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.engine.scene.action.ActionFactory;
import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

// 点击抽奖箱子后的监听器
final class LotteryBoxListener extends InputListener {
    // 抽奖箱交互：随机抽取道具并播放箱子摇晃动画
    private final ImageActor card;
    private final Group group;
    final BattleStage screen;

	LotteryBoxListener( BattleStage battleStage, Group groupRef, ImageActor target) {
        this.screen = battleStage;
        this.group = groupRef;
        this.card = target;
    }

    @Override
    public final boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) {
        // Returning true claims the touch, which is what makes the stage deliver the matching
        // touchUp to this listener.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // Releases from any pointer but the first are ignored, so a second finger cannot start
        // another draw.
        if(event.getPointer() != 0) return;
        Actor target = event.getTarget();
        SoundPlayer.play("u_getitem.ogg");
        if(target.getName().equals("box7")) BattleStage.takeBoxReward(this.screen, this.group, (ButtonActor)target, this.card);
        for(int i = 0; i < 7; i++) {
            if(target.getName().equals("box" + i)) {
                // The event is recorded only while logging is on and GameContext.drawCount is
                // exactly 1.
                if(Settings2.logEnabled && GameContext.drawCount == 1) {
                    GameMain.sdkCallback.recordEvent("6_6_\u65b0\u624b_1\u5173\u62bd\u5956");
                }
                // rangeList and an earlier round's win are cleared before this draw adds its picks.
                this.screen.rangeList.clear();
                this.screen.choiceA = null;
                BattleStage.pendingIndex = i;
                // choiceA is drawn only when the roll from randomInt(1, 100) exceeds the level's
                // chance. For example, with a chance of 70 a roll of 85 draws it and a roll of 40
                // skips it, leaving choiceA null from the reset above.
                if(RandomUtil.randomInt(1, 100) > BattleStage.currentLevel2.getChance()) {
                    int rand = BattleStage.pickRandomItemIndex(this.screen);
                    if(rand >= 0) {
                        this.screen.choiceA = BattleStage.findRange(rand);
                        this.screen.addRange(this.screen.choiceA.getId());
                    }
                    if(this.screen.choiceA.getType() == 6 && this.screen.choiceA.getValue() == 25) GameContext.applyReward(10, 0);
                    BattleStage.consumeItem(this.screen.choiceA);
                }
                // Each later pick goes through pickRandomItemIndex and findRange. A negative index
                // leaves that field unchanged and adds nothing to rangeList.
                int rand = BattleStage.pickRandomItemIndex(this.screen);
                if(rand >= 0) {
                    this.screen.choiceB = BattleStage.findRange(rand);
                    this.screen.addRange(this.screen.choiceB.getId());
                }
                int nodeRand = BattleStage.pickRandomItemIndex(this.screen);
                if(nodeRand >= 0) {
                    this.screen.mapNodeC = BattleStage.findRange(nodeRand);
                    this.screen.addRange(this.screen.mapNodeC.getId());
                }
                int modelIndex = RandomUtil.randomInt(1001, 1004);
                if(modelIndex >= 0) {
                    this.screen.choiceE = BattleStage.findRange(modelIndex);
                    this.screen.addRange(this.screen.choiceE.getId());
                }
                int actionRand = BattleStage.pickRandomItemIndex(this.screen);
                if(actionRand >= 0) {
                    this.screen.choiceD = BattleStage.findRange(actionRand);
                    this.screen.addRange(this.screen.choiceD.getId());
                }
                rand = BattleStage.pickRandomItemIndex(this.screen);
                if(rand >= 0) {
                    this.screen.mapNodeF = BattleStage.findRange(rand);
                    this.screen.addRange(this.screen.mapNodeF.getId());
                }
                rand = BattleStage.pickRandomItemIndex(this.screen);
                if(rand >= 0) {
                    this.screen.choiceF = BattleStage.findRange(rand);
                    this.screen.addRange(this.screen.choiceF.getId());
                }
                // The effect x moves 130 units per box starting at 215, so box 0 gets 215 and box
                // 6 gets 995.
                this.screen.tileZ.spawn(215 + i * 130, 215.0f, BattleStage.particleEffect);
                Action waitAction = ActionFactory.create(new BoxRemoveCallback(this, this.group));
                // Centering the origin makes the rotations pivot around the middle of the box
                // rather than its corner.
                target.setOrigin(target.getWidth() / 2.0f, target.getHeight() / 2.0f);
                // Each round swings 15 degrees one way and back, then the other way and back, at
                // 0.03 s per step. Two rounds plus the 0.03 s pause take 0.27 s before the
                // callback action runs.
                target.addAction(Actions.sequence(Actions.repeat(2, Actions.sequence(Actions.rotateBy(15.0f, 0.03f), Actions.rotateBy(-15.0f, 0.03f), Actions.rotateBy(-15.0f, 0.03f), Actions.rotateBy(15.0f, 0.03f))), Actions.delay(0.03f), waitAction));
            }
        }
        super.touchUp(event, x, y, pointer, button);
    }
}

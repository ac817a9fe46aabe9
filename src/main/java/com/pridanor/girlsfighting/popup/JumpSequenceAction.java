/*
 * Starts the jump on screen.hitSound. It puts hitSound on the ui layer, hides panel and takes
 * screen.hintButton off that layer. It then loads the jump_up animation for hitSound's own
 * character and queues the four given actions on it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * 跳跃序列动作
 */
final class JumpSequenceAction implements ActionCallback {

	final BattleStage screen;
	private final ImageActor panel;
	private final Action moveUp;
	private final Action moveDown;
	private final Action moveBack;
	private final Action finish;

	JumpSequenceAction(BattleStage screen, ImageActor panel, Action moveUp, Action moveDown, Action moveBack, Action finish) {
		this.screen = screen;
		this.panel = panel;
		this.moveUp = moveUp;
		this.moveDown = moveDown;
		this.moveBack = moveBack;
		this.finish = finish;
	}

	@Override
	public final boolean act(float p0, Actor p1) {
		LayerManager.addToLayer(Layer.ui, screen.hitSound);
		panel.setVisible(false);
		LayerManager.removeFromLayer(Layer.ui, screen.hintButton);
		screen.hitSound.load(screen.hitSound.getCharacterId(), "jump_up");
		// The sequence starts each action only when the previous one finishes, so finish runs
		// after moveBack has completed.
		screen.hitSound.addAction(Actions.sequence(moveUp, moveDown, moveBack, finish));
		return true;
	}
}

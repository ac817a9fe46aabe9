/*
 * Handles the touch that closes a dialog on screen.effectStage. The press removes all four panels,
 * hides the HUD, calls hero.tryJump and removes the dialog. The release then detaches the dialog
 * and clears it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 退出对话框确认监听器
 */
final class ExitDialogConfirmListener extends InputListener {

	final BattleStage screen;
	private final ImageActor panelA;
	private final ColorBackdrop panelB;
	private final ImageActor panelC;
	private final ImageActor panelD;
	private final Actor dialog;

	/**
	 * 构造对话框确认监听器
	 *
	 * @param screen  所属的BattleStage实例
	 * @param panelA  遮罩A
	 * @param panelB  遮罩B
	 * @param panelC  背景图C
	 * @param panelD  背景图D
	 * @param dialog  对话框Actor
	 */
	ExitDialogConfirmListener(BattleStage screen, ImageActor panelA, ColorBackdrop panelB,
			ImageActor panelC, ImageActor panelD, Actor dialog) {
		this.screen = screen;
		this.panelA = panelA;
		this.panelB = panelB;
		this.panelC = panelC;
		this.panelD = panelD;
		this.dialog = dialog;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// 移除所有遮罩和背景
		screen.effectStage.removeActor(panelA);
		screen.effectStage.removeActor(panelB);
		screen.effectStage.removeActor(panelC);
		screen.effectStage.removeActor(panelD);
		// 隐藏HUD
		BattleStage.setHudVisible(false);
		BattleStage.hero.tryJump();
		// 移除对话框
		screen.effectStage.removeActor(dialog);
		// Returning true claims the touch, which is what makes scene2d deliver the matching
		// touchUp to this listener.
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// remove() detaches the dialog from its current parent even if that is not effectStage,
		// and clear() then drops its actions and listeners.
		dialog.remove();
		dialog.clear();
	}
}

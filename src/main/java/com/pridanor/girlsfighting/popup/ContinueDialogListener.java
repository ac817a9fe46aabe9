/*
 * Handles the touch that dismisses a dialog on screen.effectStage and resumes play. The press
 * removes both masks and panelD, adds panelC, hides the HUD, calls hero.tryJump and removes the
 * dialog. The release detaches and clears screen.buttonCb and the dialog. Unlike the exit and quit
 * listeners, this one adds panelC rather than removing it.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * 继续游戏对话框监听器
 */
final class ContinueDialogListener extends InputListener {

	final BattleStage screen;
	private final ImageActor panelA;
	private final ColorBackdrop panelB;
	private final ImageActor panelC;
	private final ImageActor panelD;
	private final Actor dialog;

	/**
	 * 构造继续游戏对话框监听器
	 *
	 * @param screen  所属的BattleStage实例
	 * @param panelA  遮罩A
	 * @param panelB  遮罩B
	 * @param panelC  背景图C
	 * @param panelD  背景图D
	 * @param dialog  对话框Actor
	 */
	ContinueDialogListener(BattleStage screen, ImageActor panelA, ColorBackdrop panelB,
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
		// 移除遮罩
		screen.effectStage.removeActor(panelA);
		screen.effectStage.removeActor(panelB);
		// 添加panelC
		screen.effectStage.addActor(panelC);
		screen.effectStage.removeActor(panelD);
		// 隐藏HUD
		BattleStage.setHudVisible(false);
		BattleStage.hero.tryJump();
		// 移除对话框
		screen.effectStage.removeActor(dialog);
		return true;
	}

	@Override
	public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		// touchUp is delivered only because touchDown returned true; scene2d sends the release to
		// the listener that claimed the press.
		screen.buttonCb.remove();
		screen.buttonCb.clear();
		dialog.remove();
		dialog.clear();
	}
}

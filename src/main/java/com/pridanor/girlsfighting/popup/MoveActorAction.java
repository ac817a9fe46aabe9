/*
 * Moves a MapObject into the scrolling world and removes the actor that carried it. bullet's x is
 * shifted by scrollOffset2, it is added to world layer 1, marked, and given an endless drift. The
 * carrier is then cleared and removed from its parent and from activateMagnet.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.MapObject;
import com.pridanor.girlsfighting.battle.PlayerHero;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;

/**
 * 移动Actor动作
 */
final class MoveActorAction implements ActionCallback {

	private final MapObject bullet;
	private final Actor actor;

	MoveActorAction(MapObject bullet, Actor actor) {
		this.bullet = bullet;
		this.actor = actor;
	}

	@Override
	public final boolean act(float delta, Actor p1) {
		bullet.setPosition(bullet.getX() + BattleStage.scrollOffset2, bullet.getY());
		BattleStage.worldGroup.getLayer(1).addActor(bullet);
		bullet.mark();
		// repeat(-1) loops forever, and a zero-duration moveBy completes in one step, so x shifts
		// by scrollSpeed2 - 1.5 on every frame the action runs.
		RepeatAction repeatAction = Actions.repeat(-1, Actions.moveBy(BattleStage.scrollSpeed2 - 1.5f, 0.0f, 0.0f));
		// When the hero is stopped the repeat is built but not attached, so bullet keeps its
		// position.
		if (!PlayerHero.isStopped()) {
			bullet.addAction(repeatAction);
		}
		actor.clear();
		actor.remove();
		BattleStage.activateMagnet.removeActor(actor);
		return true;
	}
}

/*
 * Runs as the last step of a dialog's closing action. It resets the battle stage to map index 1,
 * unpauses it and clears the exit request. It then tears the dialog down: input on the particle
 * and top layers is disabled, the group and frame are removed from the most layer, and both effect
 * actors are released.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.PopupFrame;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

final class CloseDialogCallback implements ActionCallback {
	private final Group group;
	private final EffectActor leftPanel;
	private final EffectActor rightPanel;
	private final PopupFrame panel;

	final BattleStage screen;

	CloseDialogCallback(final BattleStage stage, final Group g, final EffectActor left, final EffectActor right,
			final PopupFrame p) {
		screen = stage;
		group = g;
		leftPanel = left;
		rightPanel = right;
		panel = p;
	}

	@Override
	public boolean act(final float logicStep, final Actor wrapper) {
		BattleStage.mapIndex = 1;
		BattleStage.setPaused(false);
		screen.exitRequested = false;
		LayerManager.getLayer(Layer.particle).setInputEnabled(false);
		LayerManager.getLayer(Layer.top).setInputEnabled(false);
		// The group is detached from the layer manager and from its scene2d parent, then cleared,
		// which in scene2d drops its children and actions.
		LayerManager.removeFromLayer(Layer.most, group);
		group.remove();
		group.clear();
		LayerManager.clearLayer(Layer.top);

		leftPanel.release();
		rightPanel.release();

		LayerManager.removeFromLayer(Layer.most, panel);
		panel.remove();
		panel.clear();
		return true;
	}
}

/*
 * Purchase button of a popup. On release it releases the effect actor, removes the popup group and
 * backdrop from the most layer, resets three battle-stage flags to false and starts shop purchase
 * 36. Unlike ConfirmPurchaseClick, it records no analytics event and its active value is fixed
 * rather than passed in.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class PurchaseClick extends ButtonListener {
	private final EffectActor button;
	private final ActorGroup layer;
	private final ColorBackdrop dialog;
	private final boolean activeValue;
	private final boolean hoveredValue;
	private final boolean focusedValue;

	final BattleStage screen;

	PurchaseClick(final BattleStage stage, final EffectActor s, final ActorGroup g, final ColorBackdrop d) {
		screen = stage;
		button = s;
		layer = g;
		dialog = d;
		// All three flag values are false, so every release clears isActive2, isHovered and
		// isFocused before the purchase starts.
		activeValue = false;
		hoveredValue = false;
		focusedValue = false;
	}

	@Override
	public void onRelease(final InputEvent e) {
		button.release();

		LayerManager.removeFromLayer(Layer.most, layer);
		LayerManager.removeFromLayer(Layer.most, dialog);

		screen.isActive2 = activeValue;
		screen.isHovered = hoveredValue;
		screen.isFocused = focusedValue;

		ShopPurchase.startPurchase(36);
	}

	@Override
	public boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		return false;
	}
}

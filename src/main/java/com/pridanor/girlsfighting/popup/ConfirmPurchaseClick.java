/*
 * Confirm button of a gift-pack purchase popup. On release it optionally records an analytics
 * event, releases the effect actor and removes the popup group and backdrop from the most layer.
 * It then writes three flags onto the battle stage and starts shop purchase 9. The press handler
 * only plays the button sound.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.ActorGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.core.ShopPurchase;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.pridanor.girlsfighting.engine.effect.particle.EffectActor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ConfirmPurchaseClick extends ButtonListener {
	private final EffectActor button;
	private final ActorGroup layer;
	private final ColorBackdrop dialog;
	/**
	 * Copied to screen.isActive2 on release; the hovered and focused values are always false, as
	 * set by the constructor.
	 */
	private final boolean activeValue;
	private final boolean hoveredValue;
	private final boolean focusedValue;

	final BattleStage screen;

	ConfirmPurchaseClick(final BattleStage stage, final EffectActor s, final ActorGroup g, final ColorBackdrop d,
			final boolean active) {
		screen = stage;
		button = s;
		layer = g;
		dialog = d;
		activeValue = active;
		hoveredValue = false;
		focusedValue = false;
	}

	@Override
	public void onRelease(final InputEvent e) {
		if (DebugFlags.trackEvents) {
			GameMain.sdkCallback.recordEvent("3礼包_虎牙妹妹_确定购买");
		}
		button.release();

		LayerManager.removeFromLayer(Layer.most, layer);
		LayerManager.removeFromLayer(Layer.most, dialog);

		// The stage flags are written before startPurchase is called, so they already hold these
		// values when the purchase flow begins.
		screen.isActive2 = activeValue;
		screen.isHovered = hoveredValue;
		screen.isFocused = focusedValue;

		ShopPurchase.startPurchase(9);
	}

	@Override
	public boolean onPress() {
		SoundPlayer.play("u_buttom.ogg");
		return false;
	}
}

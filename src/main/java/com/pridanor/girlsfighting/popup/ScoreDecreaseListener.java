package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.battle.ButtonActor;
import com.pridanor.girlsfighting.battle.ButtonListener;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * The huafei (phone credit) button of the lucky wheel, shown from round 10 in place of the gold
 * spin button. Five filled slots redeem phone credit and empty the slots. Either way the spin
 * button comes back afterwards, so that slots can be won again.
 */
final class ScoreDecreaseListener extends ButtonListener {
	final LuckyWheelPanel outer;
	private final ButtonActor redeemButton;
	private final ButtonActor spinButton;

	ScoreDecreaseListener(LuckyWheelPanel outer, ButtonActor redeemButton, ButtonActor spinButton) {
		this.outer = outer;
		this.redeemButton = redeemButton;
		this.spinButton = spinButton;
	}

	@Override
	public final void onRelease(InputEvent event) {
		// Like the other wheel buttons, it does nothing while the wheel turns.
		if (this.outer.idle) {
			if (this.outer.slotCount >= 5) {
				this.outer.slotCount = 0;
				// refreshSlots saves the emptied slots.
				this.outer.refreshSlots(0);
				GameContext.showMessage("\u8bdd\u8d39\u5151\u6362\u6210\u529f\uff01", Colors.defaultFont, new Color(1.0f, 1.0f, 1.0f, 1.0f), 60.0f);
			} else {
				SoundPlayer.play("u_buttom.ogg");
				GameContext.showMessage("\u96c6\u6ee15\u4e2a\u7403\u624d\u80fd\u5151\u6362\u8bdd\u8d39\uff01", Colors.defaultFont, new Color(1.0f, 1.0f, 1.0f, 1.0f), 60.0f);
			}
			this.redeemButton.setVisible(false);
			this.spinButton.setVisible(true);
		}
	}

	@Override
	public final boolean onPress() {
		SoundPlayer.play("u_btn_click.ogg");
		return true;
	}
}

package com.pridanor.girlsfighting.popup;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * The fonts the menu's messages, tips and toasts are drawn in. They are set when the menu has its
 * assets (GameContext), from the font the loading screen loaded.
 */
public final class Colors {
	public static BitmapFont defaultFont, message, notice, tip;

	private Colors() {
	}

	static void init(BitmapFont font) {
		defaultFont = message = notice = tip = font;
	}
}

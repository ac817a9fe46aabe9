package com.pridanor.girlsfighting.core;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * One of the six layers of LayerManager's stage, each a group drawn above the ones before it:
 * map, sprite, particle, ui, top, most.
 */
public final class Layer extends Group {
	public static final Layer map = new Layer();
	public static final Layer sprite = new Layer();
	public static final Layer particle = new Layer();
	public static final Layer ui = new Layer();
	public static final Layer top = new Layer();
	public static final Layer most = new Layer();

	private Layer() {
	}

	/** A disabled layer lets touches through to the layers below it. */
	public final void setInputEnabled(boolean enabled) {
		setTouchable(enabled ? Touchable.childrenOnly : Touchable.disabled);
	}
}

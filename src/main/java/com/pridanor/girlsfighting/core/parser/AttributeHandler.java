package com.pridanor.girlsfighting.core.parser;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Takes the attribute lines of an animation frame, each as {key, value}, for the actor that
 * shows the frame.
 */
public interface AttributeHandler {
	void apply(Actor actor, String[][] attributes);
}

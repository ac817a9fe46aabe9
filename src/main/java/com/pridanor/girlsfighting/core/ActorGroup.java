package com.pridanor.girlsfighting.core;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A group that is emptied and taken off the stage when its owner is done with it. */
public class ActorGroup extends Group {

	/** Empties the group and detaches it from its parent, so a loop over the parent's children ends. */
	public void recycle() {
		this.clear();
		this.remove();
	}

	/** Empties the group; subclasses also free what they loaded for it. */
	public void release() {
		this.clear();
	}
}

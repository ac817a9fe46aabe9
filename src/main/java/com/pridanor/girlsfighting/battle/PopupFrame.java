package com.pridanor.girlsfighting.battle;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A dialog panel: a group of actors that is shown on and removed from a layer as one. */
public class PopupFrame extends Group {
}

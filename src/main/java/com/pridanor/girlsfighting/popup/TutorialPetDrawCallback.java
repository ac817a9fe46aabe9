/*
 * Delayed step of the pet tutorial that runs once the 0.3-second delay from
 * TutorialPetButtonListener ends. It clears the map and sprite layers, makes the layers visible
 * again, and shows a popup built from the card atlas at (550, 367). A touch on that popup opens
 * the draw through TutorialPetDrawListener.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.BlendGroup;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class TutorialPetDrawCallback implements ActionCallback {
    final TutorialPetButtonListener owner;
    private final BlendGroup target;

    TutorialPetDrawCallback(TutorialPetButtonListener listener, BlendGroup target) {
        this.owner = listener;
        this.target = target;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        LayerManager.clearLayer(Layer.map);
        LayerManager.clearLayer(Layer.sprite);
        GameContext.setLayersVisible(true);
        TutorialPetDrawListener listener = new TutorialPetDrawListener(this, this.target);
        // this.owner.owner is the GameContext held by the button listener, whose card atlas
        // supplies the popup image.
        GameContext.showPopupAt(this.owner.owner.cardAtlas, "027", 550.0F, 367.0F, listener);
        return true;
    }
}

package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.engine.widget.ColorBackdrop;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Callback fired after the settings panel slides down and closes. */
final class ExitMapCallback implements ActionCallback
{
    final SettingsToggleListener parent;
    private final ColorBackdrop panel;

    ExitMapCallback(SettingsToggleListener parentArg, ColorBackdrop panelArg)
    {
        parent = parentArg;
        panel = panelArg;
    }

    /**
     * Runs after the slide-out. The backdrop is removed from the map layer separately from
     * settingsGroup, so both have to be named here; the hall that slid away for it comes back.
     */
    @Override
    public final boolean act(float delta, Actor actor)
    {
        LayerManager.removeFromLayer(Layer.map, parent.screen.settingsGroup);
        LayerManager.removeFromLayer(Layer.map, panel);
        GameContext.returnToMap(parent.screen);
        return true;
    }
}

/*
 * Callback that sets the label to one entry picked at random from the text list and places the
 * label at 30, 450.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.core.RandomUtil;
import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

final class RandomTipAction implements ActionCallback {
    private final ArrayList texts;
    private final Label label;

    RandomTipAction(Label label, ArrayList texts) {
        this.label = label;
        this.texts = texts;
    }

    @Override
    public final boolean act(float delta, Actor actor) {
        // The list must hold at least one entry. The upper bound passed is size - 1, the last
        // valid index; for example, a list of 5 texts passes bounds 0 and 4.
        label.setText((CharSequence) texts.get(RandomUtil.randomInt(0, texts.size() - 1)));
        label.setPosition(30.0F, 450.0F);
        return true;
    }
}

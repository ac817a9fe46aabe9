/*
 * A per-frame callback that counts a DigitLabel up from 0 to a score over half a second, then sets
 * the exact score and finishes.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.battle.DigitLabel;
import com.pridanor.girlsfighting.core.SoundPlayer;
import com.badlogic.gdx.scenes.scene2d.Actor;

final class CountUpAction implements ActionCallback
{
    private final int targetValue;
    private final int startValue;
    private final float duration;
    private final DigitLabel label;

    float elapsed;
    int range;

    CountUpAction(int score, DigitLabel label)
    {
        this.targetValue = score;
        this.startValue = 0;
        this.duration = 0.5f;
        this.label = label;
        this.range = score - this.startValue;
    }

    // Counts the label up from the start value to the target over the duration
    @Override
    public final boolean act(float delta, Actor actor)
    {
        elapsed += delta;
        if (elapsed < duration)
        {
            // Linear interpolation truncated to int: for a score of 1000 at 0.2 s elapsed,
            // 1000*0.2/0.5 gives 400.
            int val = (int) (startValue + range * elapsed / duration);
            label.setValue(val);
            // The tick sound plays on every frame of the count, not just once.
            SoundPlayer.play("u_score.ogg");
            return false;
        }
        // Setting targetValue at the end makes the last number exact, because the truncated steps
        // may never reach it.
        label.setValue(targetValue);
        return true;
    }
}

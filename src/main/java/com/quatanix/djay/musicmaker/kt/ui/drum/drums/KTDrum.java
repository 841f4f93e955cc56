package com.quatanix.djay.musicmaker.kt.ui.drum.drums;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quatanix.djay.musicmaker.kt.R;

/**
 * One drum of a stage kit, a child of drum_holder. Its sounds come from the layout's soundResId and
 * sound2ResId attributes (-1 = no second sound); the stage loads them into soundId and sound2Id.
 */
public class KTDrum extends TextView {
    public int soundResId;
    public int sound2ResId;
    public int soundId;
    public int sound2Id;
    public int lastTouchedSound;
    public final Rect bounds = new Rect();

    public KTDrum(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KTDrum);
        soundResId = a.getResourceId(R.styleable.KTDrum_soundResId, -1);
        sound2ResId = a.getResourceId(R.styleable.KTDrum_sound2ResId, -1);
        a.recycle();
    }

    /**
     * Takes the drum's place in drum_holder; touch_view lies exactly over drum_holder, so touches
     * come in the same coordinates.
     */
    public void setup() {
        bounds.set(getLeft(), getTop(), getRight(), getBottom());
    }

    /**
     * The sound for a touch at height y: the lower half of a two-sound drum plays its second sound,
     * everything else the first.
     */
    public int resolveSound(int y) {
        if (sound2ResId != -1 && y >= bounds.centerY()) {
            return sound2Id;
        }
        return soundId;
    }
}

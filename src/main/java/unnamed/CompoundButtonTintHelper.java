/*
 * Stores tint settings for a compound button's check drawable, applies them, and reads the
 * drawable and tint from XML attributes. loadFromAttributes picks a drawable from the styled
 * attributes and passes any tint list or mode to ButtonTints. applyButtonTint copies whichever
 * stored settings are flagged onto a mutated form of the button's current drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public final class CompoundButtonTintHelper {

    public boolean checkedChangeFlag;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    /**
     * Each flag records whether its setting was supplied, so a flagged null tint list is still
     * applied.
     */
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    @NonNull
    public final CompoundButton button;

    public CompoundButtonTintHelper(@NonNull CompoundButton button) {
        this.button = button;
    }

    /**
     * Does nothing when the button has no drawable or when neither flag is set.
     */
    public final void applyButtonTint() {
        Drawable drawable = ButtonDrawables.getButtonDrawable(button);
        if (drawable != null && (hasButtonTint || hasButtonTintMode)) {
            // mutate() keeps the tint from spreading to other drawables that share state loaded
            // from the same resource.
            Drawable mutate = drawable.mutate();
            if (hasButtonTint) {
                DrawableCompatImpl.impl.setTintList(mutate, buttonTintList);
            }
            if (hasButtonTintMode) {
                DrawableCompatImpl.impl.setTintMode(mutate, buttonTintMode);
            }
            // A stateful drawable is given the button's current drawable state so that it shows
            // the right look at once.
            if (mutate.isStateful()) {
                mutate.setState(button.getDrawableState());
            }
            // Putting the drawable back makes the button use the tinted drawable.
            button.setButtonDrawable(mutate);
        }
    }

    public final void loadFromAttributes(@Nullable AttributeSet attributeSet, int defStyleAttr) {
        TintAttributes attrs = TintAttributes.obtain(
                button.getContext(),
                attributeSet,
                GlobalFlags.compoundButtonAttrs,
                defStyleAttr, 0);
        // Saves the attribute data for view inspection and does not change the button.
        ViewCompat.saveAttributeDataForStyleable(
                button,
                button.getContext(),
                GlobalFlags.compoundButtonAttrs,
                attributeSet,
                attrs.typedArray, defStyleAttr, 0);

        try {
            // The attribute at index 0 is only used when index 1 gives no drawable.
            boolean hasSet = true;
            if (attrs.hasValue(1)) {
                int resId = attrs.getResourceId(1, 0);
                // A resource id of 0 means no resource, so the code falls through to index 0.
                if (resId != 0) {
                    try {
                        button.setButtonDrawable(
                                AdAnalytics.getDrawable(button.getContext(), resId));
                    } catch (Resources.NotFoundException e) {
                        // A missing resource falls back to index 0 instead of failing.
                        hasSet = false;
                    }
                } else {
                    hasSet = false;
                }
            } else {
                hasSet = false;
            }
            if (!hasSet && attrs.hasValue(0)) {
                int resId = attrs.getResourceId(0, 0);
                if (resId != 0) {
                    button.setButtonDrawable(
                            AdAnalytics.getDrawable(button.getContext(), resId));
                }
            }
            if (attrs.hasValue(2)) {
                ButtonTints.setButtonTintList(button, attrs.getColorStateList(2));
            }
            if (attrs.hasValue(3)) {
                // The raw int, or -1 when absent, is passed to parseTintMode with null as its
                // default.
                ButtonTints.setButtonTintMode(button, TintModes.parseTintMode(attrs.getInt(3, -1), null));
            }
        } finally {
            // Recycling in finally returns the typed array even when a drawable lookup throws.
            attrs.recycle();
        }
    }
}

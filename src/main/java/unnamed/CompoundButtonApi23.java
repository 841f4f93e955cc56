package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import androidx.annotation.RequiresApi;

/**
 * Reads the button drawable of a CompoundButton on API 23 and later.
 */
@RequiresApi(23)
public final class CompoundButtonApi23 {
    /**
     * getButtonDrawable only exists from API 23, hence the RequiresApi guard.
     */
    public static Drawable getButtonDrawable(CompoundButton indicator) {
        return indicator.getButtonDrawable();
    }
}

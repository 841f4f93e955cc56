/*
 * Layout params for toolbar children that add a gravity to margins; the gravity is read from XML,
 * set to a default or copied.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class ToolbarLayout {
    public interface Listener{
        void onAction();
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = 0;

        public LayoutParams(@NonNull Context c, AttributeSet attrs) {
            super(c, attrs);

            // Gravity is index 0 of LAYOUT_ATTRS and defaults to 0; the TypedArray is recycled
            // after reading.
            final TypedArray a = c.obtainStyledAttributes(attrs, GlobalFlags.LAYOUT_ATTRS);
            this.gravity = a.getInt(0, 0);

            a.recycle();
        }

        public LayoutParams() {
            // Both sizes are WRAP_CONTENT, with a fixed default gravity.
            super(-2, -2);
            this.gravity = 8388627;
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.MarginLayoutParams)source);
            this.gravity = 0;
            this.gravity = source.gravity;
        }

        /**
         * Generic params carry no gravity, so it stays 0.
         */
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            this.gravity = 0;
        }
    }
}

/*
 * Editable factory that, when the platform class DynamicLayout$ChangeWatcher can be found, builds
 * a WatcherSpannableBuilder given that class, and otherwise falls back to the default Editable.
 */
package unnamed;

import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SpannableEditableFactory extends Editable.Factory {
    @Nullable
    public static Class<?> changeWatcherClass;
    public static volatile SpannableEditableFactory instance;
    public static final Object LOCK = new Object();

    public SpannableEditableFactory() {
        try {
            // Each construction repeats the lookup into the shared static field; false loads the
            // class without initializing it, and failure leaves the field null.
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, SpannableEditableFactory.class.getClassLoader());
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final Editable newEditable(@NonNull CharSequence charSequence) {
        Class cls = changeWatcherClass;
        if (cls != null) {
            return new WatcherSpannableBuilder(cls, charSequence);
        }
        return super.newEditable(charSequence);
    }
}

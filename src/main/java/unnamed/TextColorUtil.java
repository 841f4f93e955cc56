/*
 * Resolves a colour resource through ContextCompat and sets it on a TextView.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Sets a view's text colour from a colour resource, for callers holding a context or a fragment;
 * also joins the pieces of a path onto a builder.
 */
public final class TextColorUtil {

    public static void setTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setTextColor(Fragment fragment, int colorRes, TextView view) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        setTextColor(fragment.requireContext(), colorRes, view);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        // The builder keeps what it already held and also keeps the new pieces: holding "a/", the
        // call with "b" and "/c" returns "a/b/c", and the builder now holds that too.
        return builder.append(first).append(second).toString();
    }
}

/*
 * Tells loggers to skip EditText views, including any subclass of EditText.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class ViewFilter {
    /** Text the user types (edit fields) is never logged. */
    public static boolean isIgnored(View view) {
        return view instanceof EditText;
    }
}

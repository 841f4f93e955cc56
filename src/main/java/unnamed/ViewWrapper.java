/*
 * Holds the single view whose clicks are delivered.
 */
package unnamed;

import android.view.View;

/** The view whose clicks an Observable delivers. */
public final class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}

/*
 * Sets a view's content-capture importance; the view method requires API 30.
 */
package unnamed;

import android.view.View;

public final class ContentCaptureCompat {

    static public void setContentCaptureImportance(int importance, View view) {
    view.setImportantForContentCapture(importance);
    }
}

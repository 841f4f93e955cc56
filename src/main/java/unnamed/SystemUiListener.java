/*
 * Registered on a decor view, it puts the window back into immersive full screen whenever the
 * system reports that the bars have become visible.
 */
package unnamed;

import android.view.View;

/**
 * Keeps a full-screen window immersive: when the system bars come back (for example after a swipe
 * from the edge), the decor view's immersive-sticky flags are set again.
 */
public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final View decorView;

    public SystemUiListener(View decorView) {
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A cleared fullscreen bit means the bars are showing, so a report of 0 triggers the
        // reset. A report that still carries the bit does nothing, which keeps the reset from
        // feeding back into itself.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            this.decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}

package unnamed;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Window setup the screens run before super.onCreate: the navigation bar is hidden and comes
 * back for a moment on a swipe from the edge.
 */
public final class ActivityInit {

    public static void init(Activity activity) {
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.hide(WindowInsetsCompat.Type.navigationBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    public static void setup(Activity activity) {
        init(activity);
    }

    public static void initialize(Activity activity) {
        init(activity);
    }

    public static void createActivityInit(Activity activity) {
        init(activity);
    }
}

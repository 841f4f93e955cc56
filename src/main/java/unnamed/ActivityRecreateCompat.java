package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The members that MixedTaskRunnable's recreate case (kind 0) reads. Nothing builds that case, and from
 * API 28 on it calls recreate() directly, so the framework members of the older route are absent
 * (null) and that route falls back to recreate() too.
 */
public final class ActivityRecreateCompat {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field mainThreadField = null;
    public static final Field tokenField = null;
    public static final Method stopActivityMethod = null;
    public static final Method stopActivityLegacyMethod = null;
    public static final Method requestRelaunchMethod = null;

    /** The lifecycle callbacks registered around the older route's relaunch; value is the old token. */
    public static final class RecreateLifecycleCallbacks extends ValueBox.Entry implements Application.ActivityLifecycleCallbacks {
        public RecreateLifecycleCallbacks(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Recreating an activity before API 28: the framework's own relaunch, reached by reflection, and
 * the lifecycle callbacks that stop the old instance in time. Members the device lacks are null.
 */
public final class ActivityRecreateCompat {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Class<?> threadClass = findClass("android.app.ActivityThread");
    public static final Field mainThreadField = findField("mMainThread");
    public static final Field tokenField = findField("mToken");
    public static final Method stopActivityMethod = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method stopActivityLegacyMethod = findMethod("performStopActivity", IBinder.class, boolean.class);
    public static final Method requestRelaunchMethod = findMethod("requestRelaunchActivity", IBinder.class, List.class,
            List.class, int.class, boolean.class, Configuration.class,
            Configuration.class, boolean.class, boolean.class);

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... parameters) {
        try {
            Method method = threadClass.getDeclaredMethod(name, parameters);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Watches the activity being recreated. When it pauses after being destroyed and before any
     * new instance started, the stop the framework would skip is queued. value is the old
     * instance's token, set by AssignRunnable.
     */
    public static final class RecreateLifecycleCallbacks extends ValueBox.Entry implements Application.ActivityLifecycleCallbacks {
        private Activity activity;
        private final int recreatingHashCode;
        private boolean started;
        private boolean destroyed;
        private boolean stopQueued;

        public RecreateLifecycleCallbacks(Activity activity) {
            this.activity = activity;
            this.recreatingHashCode = activity.hashCode();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (this.activity == activity) {
                started = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (destroyed && !stopQueued && !started && queueStop(value, recreatingHashCode, activity)) {
                stopQueued = true;
                value = null;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (this.activity == activity) {
                this.activity = null;
                destroyed = true;
            }
        }

        private static boolean queueStop(Object token, int hashCode, Activity activity) {
            try {
                Object currentToken = tokenField.get(activity);
                if (currentToken != token || activity.hashCode() != hashCode) {
                    return false;
                }
                Object mainThread = mainThreadField.get(activity);
                mainHandler.postAtFrontOfQueue(() -> {
                    try {
                        if (stopActivityMethod != null) {
                            stopActivityMethod.invoke(mainThread, currentToken, false, "AppCompat recreation");
                        } else {
                            stopActivityLegacyMethod.invoke(mainThread, currentToken, false);
                        }
                    } catch (Throwable ignored) {
                        // The framework may have changed; the activity simply stays as it is.
                    }
                });
                return true;
            } catch (Throwable t) {
                return false;
            }
        }
    }
}

/*
 * Packs several unrelated jobs into one Runnable that can be posted to a handler, chosen by the
 * kind stored with its payload. The activity case recreates the activity. Below API 28 it can take
 * a route through ActivityRecreateCompat's reflected token, main-thread object and relaunch
 * method. Around that relaunch it registers RecreateLifecycleCallbacks on the Application and
 * posts AssignRunnable and ActivityCallbackUnregister to ActivityRecreateCompat.mainHandler. Other
 * cases drive ProcessLifecycleOwner's pending pause and stop, reset pads on a LoopPageFragment, or
 * pass the payload to a static method of its class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.quatanix.djay.musicmaker.kt.R;
import com.vungle.ads.c$b;

/**
 * The kind field selects the action. Kinds 0 to 4 have their own case, and 5 or any other value
 * runs the default. The payload must have the type its case casts to, or run() throws
 * ClassCastException.
 */
public final class MixedTaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    /**
     * The payload comes first and the kind second, the reverse of the field order. Both are fixed
     * for the life of the instance.
     */
    public MixedTaskRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // This starts true. Every path that cannot go through the main-thread route sets it to
        // false, so the plain recreate() further down is the fallback.
        boolean recreated = true;
        // Every case returns directly, so nothing runs after the switch.
        switch (kind) {
            case 0: {
                Activity activity = (Activity) this.payload;
                // A finishing activity is left alone: no route runs, not even the fallback.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 28 on, recreate() is called directly and no reflection is used.
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    } else {
                        // Example: on API 27 with requestRelaunchMethod null, the check below
                        // fails, recreated becomes false and only the fallback recreate() runs. On
                        // API 25 the relaunch method is not needed, only one of the two stop
                        // methods.
                        boolean isOreo = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
                        // The reflective route needs requestRelaunchMethod on API 26 and 27. On
                        // every level it also needs at least one of the two stop methods.
                        // Otherwise it goes straight to the fallback.
                        if ((!isOreo || ActivityRecreateCompat.requestRelaunchMethod != null)
                                && (ActivityRecreateCompat.stopActivityMethod != null
                                || ActivityRecreateCompat.stopActivityLegacyMethod != null)) {
                            try {
                                // A null token or a null main-thread object also drops to the
                                // fallback, and so does a reflection failure that reaches the
                                // outer catch.
                                Object token = ActivityRecreateCompat.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = ActivityRecreateCompat.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        ActivityRecreateCompat.RecreateLifecycleCallbacks callbacks = new ActivityRecreateCompat.RecreateLifecycleCallbacks(activity);
                                        // The callbacks are registered before the relaunch. Their
                                        // removal is posted to the main handler on both the normal
                                        // path and the exception path.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ActivityRecreateCompat.mainHandler;
                                        // When run() itself is on the main thread, AssignRunnable
                                        // waits behind the current message. So it cannot run
                                        // before the relaunch call below returns.
                                        handler.post(new AssignRunnable(callbacks, token));
                                        // Below API 26 the route only registers the callbacks and
                                        // calls recreate() itself. recreated stays true, so the
                                        // fallback does not repeat the call.
                                        boolean relaunch = sdk == Build.VERSION_CODES.O || sdk == Build.VERSION_CODES.O_MR1;
                                        try {
                                            // On API 26/27 the relaunch is requested through the main thread object
                                            if (relaunch) {
                                                ActivityRecreateCompat.requestRelaunchMethod.invoke(mainThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable th) {
                                            // The rethrown exception is caught by the outer catch.
                                            // That catch clears recreated, so the activity is
                                            // still recreated by the fallback.
                                            ActivityRecreateCompat.mainHandler.post(new ActivityCallbackUnregister(application, callbacks));
                                            throw th;
                                        }
                                        // On success recreated stays true and the fallback is
                                        // skipped. The unregister runs on the main handler after
                                        // anything queued before it.
                                        handler.post(new ActivityCallbackUnregister(application, callbacks));
                                    } else {
                                        recreated = false;
                                    }
                                } else {
                                    recreated = false;
                                }
                            } catch (Throwable th) {
                                recreated = false;
                            }
                        } else {
                            recreated = false;
                        }
                    }
                    // Reached with recreated false after any failed check, null field or caught
                    // failure, and then a single plain recreate() follows.
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 1: {
                androidx.lifecycle.ProcessLifecycleOwner owner = (androidx.lifecycle.ProcessLifecycleOwner) this.payload;
                // checkNotNullParameter throws NullPointerException when the payload is null,
                // before either dispatch.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The pause check comes first because the stop check needs the pause sent.
                // With no activity resumed or started, ON_PAUSE and then ON_STOP go out in the same run.
                owner.dispatchPauseIfNeeded$lifecycle_process_release();
                owner.dispatchStopIfNeeded$lifecycle_process_release();
                return;
            }
            case 2:
                // Kinds 2 and 4 only cast the payload and pass it on.
                com.applovin.exoplayer2.ui.f.u((com.applovin.exoplayer2.ui.f) this.payload);
                return;
            case 3: {
                LoopPageFragment loopPad = (LoopPageFragment) this.payload;
                // A null payload throws here, before any view is touched.
                Intrinsics.checkNotNullParameter(loopPad, "this$0");
                // Only labels and pads 2 to 4 are reset to the unselected colour and drawable.
                // Views that are null are skipped.
                TextView textView = loopPad.getBeatText2();
                if (textView != null) {
                    TextColorUtil.setTextColor(loopPad, R.color.color_9FA7A9, textView);
                }
                TextView textView2 = loopPad.getBeatText3();
                if (textView2 != null) {
                    TextColorUtil.setTextColor(loopPad, R.color.color_9FA7A9, textView2);
                }
                TextView textView3 = loopPad.getBeatText4();
                if (textView3 != null) {
                    TextColorUtil.setTextColor(loopPad, R.color.color_9FA7A9, textView3);
                }
                View view = loopPad.getLoopLayout2();
                if (view != null) {
                    // The pads get ic_beat_not_select and the labels get color_9FA7A9. Pad 1 and
                    // its label keep whatever they show.
                    view.setBackgroundResource(R.drawable.ic_beat_not_select);
                }
                View view2 = loopPad.getLoopLayout3();
                if (view2 != null) {
                    view2.setBackgroundResource(R.drawable.ic_beat_not_select);
                }
                View view3 = loopPad.getLoopLayout4();
                if (view3 != null) {
                    view3.setBackgroundResource(R.drawable.ic_beat_not_select);
                }
                return;
            }
            case 4:
                c$b.e((com.vungle.ads.c) this.payload);
                return;
            default:
                // Example: kind 7 with a LoopPageFragment payload fails here with
                // ClassCastException, and never reaches case 3.
                ContentDelegate.runPending((ContentDelegate) this.payload);
                return;
        }
    }
}

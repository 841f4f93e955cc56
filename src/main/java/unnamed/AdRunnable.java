/*
 * Runs one of three actions chosen by kind, casting its receiver and two Object arguments to the
 * types that action expects. Kind 0 either shows a splash interstitial or moves the splash flow
 * on. Kind 1 hands a runnable and a callback to an executor inside an EventTask. Any other kind
 * calls AdLoader.loadAd with two strings. The casts depend on kind, so the constructor's argument
 * order must match the kind chosen, or run throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.util.Log;

import com.amazic.ads.util.AppOpenManager;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdRunnable implements Runnable {
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;

    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdManager manager = (AdManager) this.receiver;
                AdCallback callback = (AdCallback) this.firstArg;
                Activity activity = (Activity) this.secondArg;
                // When the l flag of the instance returned by AppOpenManager.h() is set, that
                // instance's m flag is cleared before anything else happens.
                if (AppOpenManager.h().l) {
                    AppOpenManager.h().m = false;
                }
                // With continueBeforeShow set, the next action runs before the ad is shown. A
                // SplashCallbackRunnable for the manager and activity is then posted 1500 ms later
                // on a Handler tied to the calling thread's Looper, so that thread must have one.
                if (manager.continueBeforeShow && callback != null) {
                    callback.onNextAction();
                    Log.d("loloadskfo", "loadSplashInterAds3: 15");
                    new Handler().postDelayed(new SplashCallbackRunnable(manager, activity), 1500L);
                }
                if (activity != null) {
                    InterstitialAd interstitial = manager.interstitialAd;
                    if (interstitial != null) {
                        // show is reached only when both the activity and the loaded interstitial
                        // are non-null. splashShowing is cleared right after, and the return skips
                        // the dismiss branch below.
                        interstitial.show(activity);
                        Log.e("Admob", "onShowSplash: mInterstitialSplash.show");
                        manager.splashShowing = false;
                        return;
                    }
                }
                // Without an activity or a loaded ad, the dialog is closed and the flow continues
                // at once, unless it already went on above. Nothing happens when the callback is null.
                if (callback != null) {
                    Dialog dialog = manager.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (!manager.continueBeforeShow) {
                        callback.onNextAction();
                    }
                    Log.d("loloadskfo", "loadSplashInterAds3: 16");
                    // splashShowing is cleared here only when a callback exists; with a null
                    // callback and no ad shown it keeps its earlier value.
                    manager.splashShowing = false;
                }
                return;
            }
            case 1:
                ((ExecutorOwner) this.receiver).executorService.execute(new EventTask(4, (Runnable) this.firstArg, (TaskExecutor.TaskCallback) this.secondArg));
                return;
            default:
                // Every kind other than 0 and 1 lands here, passing both arguments to
                // AdLoader.loadAd as strings.
                AdLoader.loadAd((AdLoader) this.receiver, (String) this.firstArg, (String) this.secondArg);
                return;
        }
    }

    public AdRunnable(Object receiver, Object firstArg, Object secondArg, int i) {
        this.kind = i;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }
}

/*
 * Serves as one adapter for seven interfaces, and each method casts the stored target to the type
 * that its own interface needs. An instance therefore works only for the interface whose cast
 * matches its target; calling any other method throws ClassCastException. The handlers cover the
 * library callbacks, the Crashlytics native component, drum hit testing, Remote Config activation
 * with A/B experiments and writing crash entries.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.quatanix.djay.musicmaker.kt.ui.KTStageActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.drums.KTDrum;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

// Hands each callback it implements to the object given in the constructor.
public final class ForwardingCallback implements com.applovin.exoplayer2.l.p.a, FeatureManager.Callback, DeferredComponentListener.Callback, Continuation, KTStageActivity.OnPairSelectedListener, ImpressionTracker.Listener, OnSuccessListener {
    /**
     * Its type depends on the use: a String for logMessage, a TaskChain for then, a
     * KTStageActivity for onSelected, a CrashlyticsCore for onNativeComponentReady.
     */
    public final Object target;

    public ForwardingCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void invoke(Object obj) {
        com.applovin.exoplayer2.a.a.p((com.applovin.exoplayer2.a.b.a) this.target, (com.applovin.exoplayer2.a.b) obj);
    }

    @Override
    public final void onImpression(View view) {
        com.vungle.ads.c.c((com.vungle.ads.c) this.target, view);
    }

    @Override
    public final void onSuccess(Object obj) {
        AppSetIdHandler.handleAppSetId((AppSetIdHandler) this.target, (AppSetIdInfo) obj);
    }

    @Override
    public final void onNativeComponentReady(DeferredComponent deferredComponent) {
        CrashlyticsCore crashlyticsCore = (CrashlyticsCore) this.target;
        // The message is written only when debug logging is enabled for this tag.
        boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The cast requires the deferred component to yield a NativeSessionComponent.
        crashlyticsCore.nativeComponent.set((NativeSessionComponent) deferredComponent.get());
    }

    /**
     * Drums are scanned from the last index down, so the highest index whose bounds hold the point
     * is hit: with three drums and the point inside drums 1 and 2, drum 2 plays. When no drum
     * contains the point, drum 0 plays, and an empty drums array throws there.
     */
    @Override
    public final void onSelected(int x, int y) {
        KTStageActivity kTStageActivity = (KTStageActivity) this.target;
        int length = kTStageActivity.drums.length;
        while (true) {
            length--;
            if (length > -1) {
                if (kTStageActivity.drums[length].bounds.contains(x, y)) {
                    // The drum's previous sound stops first, and the id returned by play is kept
                    // so the next hit can stop it; y alone picks the sound.
                    kTStageActivity.drumSounds.stop(kTStageActivity.drums[length].lastTouchedSound);
                    KTDrum kTDrum = kTStageActivity.drums[length];
                    kTDrum.lastTouchedSound = kTStageActivity.drumSounds.play(kTDrum.resolveSound(y));
                    kTStageActivity.drums[length].startAnimation(kTStageActivity.drumAnimation);
                    return;
                }
            } else {
                kTStageActivity.drumSounds.stop(kTStageActivity.drums[0].lastTouchedSound);
                KTDrum kTDrum2 = kTStageActivity.drums[0];
                kTDrum2.lastTouchedSound = kTStageActivity.drumSounds.play(kTDrum2.resolveSound(y));
                kTStageActivity.drums[0].startAnimation(kTStageActivity.drumAnimation);
                return;
            }
        }
    }

    @Override
    public final Object then(Task task) {
        TaskChain taskChain = (TaskChain) this.target;
        if (task.isSuccessful()) {
            // The cache is committed before the result is checked.
            taskChain.configCache.commit();
            if (task.getResult() != null) {
                JSONArray experiments = ((ConfigSnapshot) task.getResult()).abtExperiments;
                // Without an ABT listener the experiments are ignored.
                if (taskChain.abtListener == null) {
                    return true;
                }
                try {
                    // Parse and update failures are logged and swallowed, so they never fail the
                    // task.
                    ArrayList list = TaskChain.parseExperiments(experiments);
                    taskChain.abtListener.replaceExperiments(list);
                    return true;
                } catch (JSONException e) {
                    Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    return true;
                } catch (AbtException e) {
                    Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    return true;
                }
            } else {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                return true;
            }
        }
        return false;
    }

    @Override
    public final void logMessage(boolean enabled) {
        // The target is the raw message; when enabled it is parsed and written only if both its
        // message and timestamp came out non-null, and any exception drops the entry silently.
        String message = (String) this.target;
        if (enabled) {
            try {
                ErrorReportEntry entry = new ErrorReportEntry(message);
                if (entry.message != null && entry.timestamp != null) {
                    CrashDirectories.writeCrash(entry.fileName, entry.toString());
                    return;
                }
            } catch (Exception unused) {
            }
        }
    }
}

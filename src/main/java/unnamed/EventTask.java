/*
 * Multiplexes several deferred actions through one Runnable: the kind picks a case, and the two
 * stored objects are cast to what that case needs. The cases forward objects to library static
 * methods, log a custom app event behind crash guards, run a task and report its failure, fire a
 * native ad impression, reset pad 10 of a loop page, and dispatch a cached event. A kind paired
 * with objects of the wrong type throws ClassCastException when run.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.quatanix.djay.musicmaker.kt.R;

import java.util.Collections;
import java.util.List;

public final class EventTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public EventTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 only pass both objects to a static method on the first object's
                // class.
                com.applovin.exoplayer2.b.g.a.b((com.applovin.exoplayer2.b.g.a) this.first, (com.applovin.exoplayer2.c.e) this.second);
                return;
            case 1:
                com.applovin.exoplayer2.d.g.a.f((com.applovin.exoplayer2.d.g.a) this.first, (com.applovin.exoplayer2.d.g) this.second);
                return;
            case 2:
                com.applovin.exoplayer2.m.n.a.d((com.applovin.exoplayer2.m.n.a) this.first, (com.applovin.exoplayer2.c.e) this.second);
                return;
            case 3:
                String applicationId = (String) this.first;
                AppEvent event = (AppEvent) this.second;
                InstallTracker installTracker = InstallTracker.INSTANCE;
                // If crash handling has disabled InstallTracker, nothing is logged. The same check
                // guards EventLogger below, and each layer sends its Throwable to its own class's
                // handler.
                if (CrashGuard.isDisabled(InstallTracker.class)) {
                    return;
                }
                try {
                    Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                    Intrinsics.checkNotNullParameter(event, "$event");
                    EventLogger eventLogger = EventLogger.INSTANCE;
                    // The single event is wrapped in an immutable one-element list for logEvent.
                    List list = Collections.singletonList(event);
                    if (!CrashGuard.isDisabled(EventLogger.class)) {
                        try {
                            EventLogger.INSTANCE.logEvent(EventLogger.Type.CUSTOM_APP_EVENTS, applicationId, list);
                        } catch (Throwable th2) {
                            CrashGuard.handleThrowable(EventLogger.class, th2);
                        }
                    }
                    return;
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(InstallTracker.class, th);
                    return;
                }
            case 4:
                Runnable runnable = (Runnable) this.first;
                TaskExecutor.TaskCallback taskCallback = (TaskExecutor.TaskCallback) this.second;
                // Only Exception is caught, so an Error thrown by the runnable escapes run(). The
                // callback is cast to Worker to reach the owner that handles the exception.
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((TaskExecutor.Worker) taskCallback).owner.handleException(e);
                    return;
                }
            case 5:
                LevelPlayNativeAd nativeAd = (LevelPlayNativeAd) this.first;
                AdInfo adInfo = (AdInfo) this.second;
                Intrinsics.checkNotNullParameter(nativeAd, "this$0");
                // The impression is dropped silently when no listener is set.
                LevelPlayNativeAdListener levelPlayNativeAdListener = nativeAd.c;
                if (levelPlayNativeAdListener != null) {
                    levelPlayNativeAdListener.onAdImpression(nativeAd, adInfo);
                    return;
                }
                return;
            case 6:
                LoopPageFragment loopPadActivity = (LoopPageFragment) this.first;
                View view = (LinearLayout) this.second;
                Intrinsics.checkNotNullParameter(loopPadActivity, "this$0");
                if (view != null) {
                    // Pad 10 gets the unselected background and the color_9FA7A9 text colour
                    // before its player is stopped.
                    view.setBackgroundResource(R.drawable.ic_padd_not_select);
                }
                TextView textView = loopPadActivity.getBeatText10();
                if (textView != null) {
                    TextColorUtil.setTextColor(loopPadActivity, R.color.color_9FA7A9, textView);
                }
                loopPadActivity.hideGifs9To12();
                // stop() throws IllegalStateException when the player is in a state that cannot be
                // stopped. The empty catch then skips reset() but still lets the pad be re-enabled
                // below.
                try {
                    MediaPlayer mediaPlayer = loopPadActivity.getPadPlayer();
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    MediaPlayer mediaPlayer2 = loopPadActivity.getPadPlayer();
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.reset();
                    }
                } catch (Exception ignored) {
                }
                if (view != null) {
                    // Re-enabling comes last, after the player is stopped and reset.
                    view.setEnabled(true);
                    return;
                }
                return;
            default:
                // Any other kind hands the second object to the dispatcher given as the first.
                EventDispatcher.dispatchCachedEvent((EventDispatcher) this.first, this.second);
                return;
        }
    }
}

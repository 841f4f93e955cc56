/*
 * Runs one of five unrelated deferred actions, chosen by the id given at construction, casting
 * wrapped and argument to the types that branch expects. The three fields never change, so each
 * run of one instance repeats the same action. An id that does not match its objects fails with a
 * ClassCastException when run, not when built. Any id other than 0 to 4 takes the launchpad
 * branch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.job.JobParameters;
import android.content.Intent;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTLaunchpadsActivity;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ArgumentDispatchRunnable implements Runnable {
    public final int id;
    public final Object wrapped;
    public final Object argument;

    public ArgumentDispatchRunnable(int id, Object wrapped, Object argument) {
        this.id = id;
        this.wrapped = wrapped;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                com.applovin.exoplayer2.b.g.a.g((com.applovin.exoplayer2.b.g.a) this.wrapped, (String) this.argument);
                return;
            case 1:
                com.applovin.exoplayer2.d.g.a.d((com.applovin.exoplayer2.d.g.a) this.wrapped,
                        (com.applovin.exoplayer2.d.g) this.argument);
                return;
            case 2:
                AccessTokenAppId accessTokenAppId = (AccessTokenAppId) this.wrapped;
                AppEvent appEvent = (AppEvent) this.argument;
                // Branch 2 appends an app event and then chooses between flushing now and flushing
                // later. The whole step is skipped while CrashGuard reports AppEventQueue as
                // disabled, and any throwable goes to CrashGuard instead of leaving run.
                if (!CrashGuard.isDisabled(AppEventQueue.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(accessTokenAppId, "$accessTokenAppId");
                        Intrinsics.checkNotNullParameter(appEvent, "$appEvent");
                        AppEventStore eventStore = AppEventQueue.eventStore;
                        // Locking the shared store makes the lookup and the append one step for
                        // other threads that use the same store; a null list from getEvents drops
                        // the event.
                        synchronized (eventStore) {
                            SessionEventList events = eventStore.getEvents(accessTokenAppId);
                            if (events != null) {
                                events.addEvent(appEvent);
                            }
                        }
                        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = EventLoggerImpl.backgroundExecutor;
                        // Flushes at once only when flush behavior is not EXPLICIT_ONLY and the
                        // count exceeds eventThreshold; otherwise at most one delayed flush, 15
                        // seconds out, is kept pending, because a non-null scheduledFlush is left
                        // as is. Example: with a threshold of 100, event 101 flushes now, while
                        // event 100 only schedules.
                        if (EventLoggerImpl.Companion.getFlushBehavior() == FlushBehavior.EXPLICIT_ONLY || AppEventQueue.eventStore.getEventCount() <= AppEventQueue.eventThreshold) {
                            if (AppEventQueue.scheduledFlush == null) {
                                AppEventQueue.scheduledFlush = AppEventQueue.scheduler.schedule(AppEventQueue.flushTask, 15, TimeUnit.SECONDS);
                            }
                        } else {
                            AppEventQueue.flush(FlushReason.EVENT_THRESHOLD);
                        }
                    } catch (Throwable throwable) {
                        CrashGuard.handleThrowable(AppEventQueue.class, throwable);
                    }
                }
                return;
            case 3:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.wrapped;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Under JobService.jobFinished, passing false asks for no reschedule of this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 4:
                LevelPlayNativeAd levelPlayNativeAd = (LevelPlayNativeAd) this.wrapped;
                AdInfo adInfo = (AdInfo) this.argument;
                Intrinsics.checkNotNullParameter(levelPlayNativeAd, "this$0");
                // A null listener means the click is dropped.
                LevelPlayNativeAdListener levelPlayNativeAdListener = levelPlayNativeAd.c;
                if (levelPlayNativeAdListener != null) {
                    levelPlayNativeAdListener.onAdClicked(levelPlayNativeAd, adInfo);
                }
                return;
            default:
                KTLaunchpadsActivity kTLaunchpadsActivity = (KTLaunchpadsActivity) this.wrapped;
                Class cls = (Class) this.argument;
                Intrinsics.checkNotNullParameter(kTLaunchpadsActivity, "this$0");

                AdManager adManager = AdManager.getInstance();
                // Ad loading is switched back on for the shared AdManager instance before the
                // screen is launched, and the loading indicator is dismissed only after the launch
                // call.
                adManager.canLoadAds = true;

                kTLaunchpadsActivity.activityLauncher.launch(new Intent(kTLaunchpadsActivity, cls));
                kTLaunchpadsActivity.dismissLoading();
                return;
        }
    }
}

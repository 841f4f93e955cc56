/*
 * Acts as one callback object for several unrelated listener interfaces, carrying a kind code and
 * two untyped slots, owner and payload. Each callback method casts owner and payload to the types
 * it needs, so an instance must be built with objects that match the method it will serve, or a
 * ClassCastException follows. Only then() reads kind: kind 3 clears a pending request key, and any
 * other kind forwards the task to the owner's b method. onNativeAdLoaded fills a native ad view
 * from the loaded ad, reportAppOpen gates a one-time background task on settings and a feature
 * flag, and invoke forwards its argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amazic.ads.util.manager.native_ad.NativeManager;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.quatanix.djay.musicmaker.kt.R;

import java.util.Map;
import java.util.Objects;

public final class TaskCallback implements NativeAd.OnNativeAdLoadedListener, com.applovin.exoplayer2.l.p.a, SettingsLoader.Callback, Continuation {

    /**
     * Read only by then(): 3 selects the pending-request branch, and every other value selects the
     * default branch.
     */
    public final int kind;
    public final Object owner;

    public final Object payload;

    public TaskCallback(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind){
            case 3:
                PendingRequests pendingRequests = (PendingRequests) this.owner;
                String pendingResultKey = (String) this.payload;

                // The key is removed while holding the PendingRequests instance's monitor. The
                // task itself is returned unchanged, so its result passes through the
                // continuation.
                synchronized (pendingRequests) {
                    pendingRequests.requests.remove(pendingResultKey);
                }
                return task;

            default:
                // Owner and payload are cast to the handler and a header map. The call passes 0L,
                // the completed task and the headers, and its return value becomes the
                // continuation's result.
                com.google.firebase.remoteconfig.internal.b fetchHandler = (com.google.firebase.remoteconfig.internal.b) this.owner;
                Map customHeaders = (Map) this.payload;
                return fetchHandler.b(0L, task, customHeaders);
        }
    }

    /** Starts the one-time app id task when the settings and the feature flag both allow it. */
    public final void reportAppOpen() {
        ConfigData configData = (ConfigData) this.owner;
        String appId = (String) this.payload;
        StartupReporter instance = StartupReporter.INSTANCE;
        // If CrashGuard has flagged StartupReporter, the method does nothing. Any Throwable from
        // the body below is handed to CrashGuard instead of propagating.
        if (CrashGuard.isCrashing(StartupReporter.class)) {
            return;
        }
        try {
            Intrinsics.checkNotNullParameter(appId, "$appId");
            boolean featureEnabled = false;
            // Both conditions must hold. Settings count as enabled only when the config exists and
            // its enabled field is true. The feature flag stays false if FeatureFlags is flagged
            // or its check throws.
            boolean settingsEnabled = configData != null && configData.enabled;
            if (!CrashGuard.isCrashing(FeatureFlags.class)) {
                try {
                    FeatureFlags.INSTANCE.ensureInitialized();
                    featureEnabled = FeatureFlags.loggingFlag.isEnabled();
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(FeatureFlags.class, th);
                }
            }
            if (settingsEnabled && featureEnabled) {
                instance.getClass();
                if (!CrashGuard.isCrashing(instance)) {
                    try {
                        // started is set before the task is queued, so later calls in the same
                        // process skip submission, even if execute throws.
                        if (!StartupReporter.started) {
                            StartupReporter.started = true;
                            SdkContext.getExecutor().execute(new AppIdRunnable(appId, 2));
                        }
                    } catch (Throwable th2) {
                        CrashGuard.handleThrowable(instance, th2);
                    }
                }
            }
        } catch (Throwable th3) {
            CrashGuard.handleThrowable(StartupReporter.class, th3);
        }
    }

    @Override
    public final void onNativeAdLoaded(final com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        NativeManager nativeManager = (NativeManager) this.owner;
        NativeAdIdModel adNativeIDModel = (NativeAdIdModel) this.payload;
        nativeManager.getClass();
        Log.d("NativeManager", "showAd: ");
        nativeManager.f = 2;

        // The paid-event listener receives both the manager and this ad.
        nativeAd.setOnPaidEventListener(new PaidEventHandler(nativeManager, nativeAd));
        adNativeIDModel.getClass();

        Log.d("TAG", "loadNativeFloor1: " + nativeAd.getResponseInfo().getMediationAdapterClassName());
        Log.d("TAG", "loadNativeFloor2: " + nativeAd.getResponseInfo().getAdapterResponses());
        Log.d("TAG", "loadNativeFloor3: " + nativeAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdSourceName());
        Log.d("TAG", "loadNativeFloor4: " + nativeAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdapterClassName());
        Log.d("TAG", "loadNativeFloor5: " + nativeAd.getResponseInfo().getLoadedAdapterResponseInfo().getAdapterClassName());

        // The adapter check is evaluated but its result is not used.
        nativeAd.getResponseInfo().getMediationAdapterClassName().toString().toLowerCase().contains("facebook");

        NativeAdConfig adNativeMapping = nativeManager.c;
        // The ad view is made visible and its placeholder hidden before any asset is bound.
        adNativeMapping.adView.setVisibility(View.VISIBLE);
        adNativeMapping.placeholderView.setVisibility(View.GONE);
        AdManager adManager = AdManager.getInstance();

        NativeAdView adView = nativeManager.c.adView;
        adManager.getClass();
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        Log.d("Admob", "pushAdsToViewCustom: " + nativeAd.getResponseInfo().getMediationAdapterClassName());
        // findViewById can return null, so the delayed MediaViewTask (1000 ms) is posted only when
        // the layout has an ad_media view.
        if (adView.getMediaView() != null) {
            adView.getMediaView().postDelayed(new MediaViewTask(adManager), 1000);
        }
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


        // Each asset is bound in its own try block, so a missing view id or a view of the wrong
        // class only skips that asset and logs it while the rest still render. A null asset hides
        // its view: INVISIBLE keeps the layout space, while the icon uses GONE and gives its space
        // up.
        try {
            adView.setPriceView(adView.findViewById(R.id.ad_price));

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Admob", "pushAdsToViewCustom: cannot find id \"ad_price\"", e);
        }
        try {
            ((TextView) (adView.getHeadlineView())).setText(nativeAd.getHeadline());

        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e("Admob", "pushAdsToViewCustom 1: ", e2);
        }
        try {
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) (adView.getBodyView())).setText(nativeAd.getBody());
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            Log.e("Admob", "pushAdsToViewCustom 2: ", e3);
        }
        try {
            if (nativeAd.getCallToAction() == null) {
                // requireNonNull turns a layout without this view into a NullPointerException,
                // which the catch below logs.
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
                ((TextView) (adView.getCallToActionView())).setText(nativeAd.getCallToAction());
            }
        } catch (Exception e4) {
            e4.printStackTrace();
            Log.e("Admob", "pushAdsToViewCustom 3: ", e4);
        }
        try {
            if (nativeAd.getIcon() == null) {
                Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
            } else {
                ((ImageView) (adView.getIconView()))
                        .setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e5) {
            e5.printStackTrace();
            Log.e("Admob", "pushAdsToViewCustom 4: ", e5);
        }
        try {
            if (nativeAd.getStore() == null) {
                // getStoreView and getStarRatingView return whatever views were set on adView
                // before this call, since this method sets only the other asset views.
                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
                ((TextView) (adView.getStoreView())).setText(nativeAd.getStore());
            }
        } catch (Exception e6) {
            e6.printStackTrace();
            Log.e("Admob", "pushAdsToViewCustom 6: ", e6);
        }
        try {
            if (nativeAd.getStarRating() == null) {
                Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) (Objects.requireNonNull(adView.getStarRatingView())))
                        .setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e7) {
            e7.printStackTrace();
            Log.e("Admob", "pushAdsToViewCustom 7: ", e7);
        }
        try {
            if (nativeAd.getAdvertiser() == null) {
                adView.getAdvertiserView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) (adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e8) {
            e8.printStackTrace();
            Log.e("Admob", "pushAdsToViewCustom 8: ", e8);
        }
        // Called last, after every asset view is set and filled, so the ad is attached to a fully
        // bound view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public final void invoke(Object obj) {
        // Casts owner and payload to the expected types and passes them, with the received
        // argument, to a static helper. A payload that is not an Exception fails the cast.
        com.applovin.exoplayer2.a.a.T((com.applovin.exoplayer2.a.b.a) this.owner, (Exception) this.payload, (com.applovin.exoplayer2.a.b) obj);
    }
}

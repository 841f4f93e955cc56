/*
 * Drives banner and splash interstitial ads through the Google Mobile Ads SDK and reports paid
 * events to Adjust. The splash path starts in loadSplashInterstitial, which arms one timeout on
 * the main looper and then tries ad unit ids from the front of the list, dropping each one that
 * fails. When a load succeeds it cancels the timeout and calls showSplashInterstitial, which
 * attaches the ad callbacks, shows a loading dialog and posts AdRunnable after 500 ms. The banner
 * loaders show a shimmer placeholder sized to the ad, or hide both views when ads are off, the
 * device is offline or consent is missing. The load methods store the application context that
 * isNetworkConnected reads, so one of them must run before it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.amazic.ads.util.AppOpenManager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.quatanix.djay.musicmaker.kt.R;

import java.util.HashMap;
import java.util.List;

public final class AdManager {
    /**
     * Created on the first getInstance call and then reused.
     */
    public static AdManager instance;
    /**
     * When false, both banner loaders hide the container and the shimmer and request nothing.
     */
    public static boolean adsEnabled = true;
    public Context context;
    public InterstitialAd interstitialAd;
    public LoadingDialog loadingDialog;
    public int failureCount = 0;
    public boolean splashShowing = false;
    public boolean canLoadAds = true;
    public boolean firstLoad = true;
    public long timeoutStart = 0;
    public long lastLoadTime = 0;
    public int maxRetries = 3;
    /**
     * Non-null while a splash load chain is running; loadSplashInterstitial arms a timeout only
     * when this is null, and a successful load sets it back to null.
     */
    public Handler timeoutHandler = null;
    public RetryTask timeoutRunnable = null;
    /**
     * Start of the current splash chain; a failed load retries only while less than the timeout
     * has passed since this time.
     */
    public long loadStartTime = 0;
    /** Go on to the next screen before the splash interstitial shows. */
    public boolean continueBeforeShow = false;
    /** Interstitial cap: time of the last one shown, the most per run and the gap between two (ms). */
    public long lastInterstitialTime = 0;
    public int interstitialLimit = 3;
    public long interstitialInterval = 0;

    public AdManager() {
        new HashMap<>();
    }

    /**
     * True once a splash load has succeeded; a failed splash load sets the ad back to null.
     */
    public final boolean isInterstitialReady() {
        return this.interstitialAd != null;
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * With no loaded ad, this sets AppOpenManager.h().m to true (a successful load sets it to
     * false) and reports onSplashFailed without showing anything.
     */
    public static void showSplashInterstitial(Activity activity, final SplashCallback callback, final AdManager adManager) {
        adManager.splashShowing = true;
        InterstitialAd interstitialAd = adManager.interstitialAd;
        if (interstitialAd == null) {
            Log.d("Admob", "loadSplashInterAds3: ");
            AppOpenManager.h().m = true;
            callback.onSplashFailed();
            Log.d("loloadskfo", "loadSplashInterAds3: 10");
            return;
        }
        interstitialAd.setOnPaidEventListener(new SplashPaidEventListener(adManager, callback));
        adManager.interstitialAd.setFullScreenContentCallback(new SplashFullScreenCallback(activity, callback, adManager));
        // When the process is below RESUMED, this returns after clearing splashShowing and calls
        // no callback, so the caller hears nothing on this path.
        if (!ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            adManager.splashShowing = false;
            Log.e("Admob", "onShowSplash: fail on background");
            return;
        }
        try {
            Dialog dialog = adManager.loadingDialog;
            // Any earlier dialog is dismissed before a new one replaces it in loadingDialog.
            if (dialog != null && dialog.isShowing()) {
                adManager.loadingDialog.dismiss();
            }
            LoadingDialog loadingDialog = new LoadingDialog(activity);
            adManager.loadingDialog = loadingDialog;
            // If show() throws, the failure goes to the callback and no show is posted; if
            // creating the dialog throws, the outer catch clears the field and the show is still
            // posted.
            try {
                loadingDialog.show();
            } catch (Exception unused) {
                callback.onSplashFailed();
                Log.d("loloadskfo", "loadSplashInterAds3: 14");
                return;
            }
        } catch (Exception e) {
            adManager.loadingDialog = null;
            e.printStackTrace();
        }
        // new Handler() binds to the calling thread's looper and throws if that thread has none;
        // AdRunnable, with mode 0, runs 500 ms after the dialog appears.
        new Handler().postDelayed(new AdRunnable(adManager, callback, activity, 0), 500L);
    }

    /**
     * Width in dp is widthPixels / density: 1080 px at density 3.0 gives 360. When bool is true,
     * the large inline style gives a current-orientation inline size and any other style an inline
     * size capped at 50 dp; when false, an anchored adaptive size. Both banner loaders pass FALSE.
     */
    public static AdSize getBannerSize(Activity activity, Boolean bool, String str) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        int i = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return bool.booleanValue() ? !str.equalsIgnoreCase("BANNER_INLINE_LARGE_STYLE") ? AdSize.getInlineAdaptiveBannerAdSize(i, 50) : AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, i) : AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, i);
    }

    public static void trackAdRevenue(@Nullable AdapterResponseInfo adapterResponseInfo, AdValue adValue) {
        String str;
        if (adapterResponseInfo != null) {
            str = adapterResponseInfo.getAdSourceName();
        } else {
            str = "";
        }
        // The SDK reports micros, so 1,500,000 becomes 1.5 in the given currency; with no response
        // info the network name is empty.
        double valueMicros = adValue.getValueMicros() / 1000000.0d;
        Log.d("AdjustRevenue", "adName: " + str + " - valueMicros: " + valueMicros);
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("admob_sdk");
        adjustAdRevenue.setRevenue(valueMicros, adValue.getCurrencyCode());
        adjustAdRevenue.setAdRevenueNetwork(str);
        Adjust.trackAdRevenue(adjustAdRevenue);
    }

    public final boolean isNetworkConnected() {
        // Needs context to be set by a load method first; a null context throws here, and no
        // active network gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public final void loadBanner(Activity activity, String str) {
        this.context = activity.getApplicationContext();
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) activity.findViewById(R.id.shimmer_container_banner);
        // The shimmer placeholder shows while the banner container stays hidden until the ad
        // arrives.
        shimmerFrameLayout.setVisibility(0);
        frameLayout.setVisibility(8);
        if (adsEnabled && isNetworkConnected() && ConsentManager.hasConsent(activity)) {
            shimmerFrameLayout.setVisibility(0);
            shimmerFrameLayout.startShimmer();
            try {
                AdView adView = new AdView(activity);
                adView.setAdUnitId(str);
                frameLayout.addView(adView);
                AdSize bannerSize = getBannerSize(activity, Boolean.FALSE, "BANNER_INLINE_LARGE_STYLE");
                // Converts the banner height from dp to pixels and rounds it: 50 dp at density
                // 2.75 gives 137.5 + 0.5 = 138.
                shimmerFrameLayout.getLayoutParams().height = (int) ((Resources.getSystem().getDisplayMetrics().density * bannerSize.getHeight()) + 0.5f);
                adView.setAdSize(bannerSize);
                adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                // BannerAdListener receives both views, the AdView and the unit id.
                adView.setAdListener(new BannerAdListener(this, shimmerFrameLayout, frameLayout, adView, str));
                adView.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            frameLayout.setVisibility(8);
            shimmerFrameLayout.setVisibility(8);
        }
    }

    public final void loadCollapsibleBanner(Activity activity, String str) {
        this.context = activity.getApplicationContext();
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.banner_container);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) activity.findViewById(R.id.shimmer_container_banner);
        shimmerFrameLayout.setVisibility(0);
        frameLayout.setVisibility(8);
        if (adsEnabled && isNetworkConnected() && ConsentManager.hasConsent(activity)) {
            if (!isNetworkConnected()) {
                shimmerFrameLayout.setVisibility(8);
                return;
            }
            shimmerFrameLayout.setVisibility(0);
            shimmerFrameLayout.startShimmer();
            try {
                AdView adView = new AdView(activity);
                adView.setAdUnitId(str);
                frameLayout.addView(adView);
                // An empty style makes no difference here, because FALSE selects the anchored
                // adaptive size.
                AdSize bannerSize = getBannerSize(activity, Boolean.FALSE, "");
                shimmerFrameLayout.getLayoutParams().height = (int) ((Resources.getSystem().getDisplayMetrics().density * bannerSize.getHeight()) + 0.5f);
                adView.setAdSize(bannerSize);
                adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                AdRequest.Builder builder = new AdRequest.Builder();
                Bundle bundle = new Bundle();
                // The "collapsible" extra set to "bottom", passed through AdMobAdapter, asks AdMob
                // for a collapsible banner anchored at the bottom.
                bundle.putString("collapsible", "bottom");
                builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
                adView.loadAd(builder.build());
                adView.setAdListener(new BannerAdListener(this, shimmerFrameLayout, frameLayout, adView, str));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            frameLayout.setVisibility(8);
            shimmerFrameLayout.setVisibility(8);
        }
    }

    public final void loadSplashInterstitial(final Context context, final List<String> list, final int retryDelay, final int timeout, final SplashCallback callback, final boolean continueOnFailure) {
        // The list is changed in place as failed ids are removed, so the caller must pass a
        // mutable list; a list that can't be changed throws on the first failure.
        this.context = context.getApplicationContext();
        // Only the first call of a chain arms the timeout, so recursive retries share one deadline
        // and one start time; RetryTask(0) fires when that deadline passes.
        if (this.timeoutHandler == null) {
            this.loadStartTime = System.currentTimeMillis();
            this.timeoutHandler = new Handler(Looper.getMainLooper());
            this.timeoutRunnable = new RetryTask(0, this, callback);
            this.timeoutHandler.postDelayed(this.timeoutRunnable, timeout);
        }
        if (!isNetworkConnected() || list == null || list.size() == 0 || !ConsentManager.hasConsent(context)) {
            // Clears every pending callback on this handler, the timeout included, so only the
            // RetryTask(1) posted after retryDelay remains.
            this.timeoutHandler.removeCallbacks(this.timeoutRunnable);
            this.timeoutHandler.removeCallbacksAndMessages(null);
            this.timeoutHandler.postDelayed(new RetryTask(1, this, callback), retryDelay);
            return;
        }
        Log.d("Admob", new StringBuilder("loadSplashInterAds3: ").append(list.get(0)).toString());
        InterstitialAd.load(context, list.get(0), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                AdManager.this.interstitialAd = null;
                // Example with ids [A, B] and a 10000 ms timeout: A fails at 2 s and B is tried; B
                // fails at 4 s, the list is empty and onLoadFailed fires. With continueOnFailure
                // the call at 4 s takes the empty-list branch and posts RetryTask(1); without it
                // the chain stops and the timeout stays pending.
                list.remove(0);
                if (list.size() == 0) {
                    callback.onLoadFailed();
                    if (!continueOnFailure) {
                        return;
                    }
                }
                Log.d("Admob", "loadSplashInterAds3 - onAdFailedToLoad: ");
                // Once the timeout has passed, no retry starts here and the timeout task posted at
                // the start handles the end.
                if (System.currentTimeMillis() - AdManager.this.loadStartTime < timeout) {
                    AdManager.this.loadSplashInterstitial(context, list, retryDelay, timeout, callback, continueOnFailure);
                }
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                Log.d("Admob", "loadSplashInterAds3 - onAdLoaded: ");
                AdManager.this.interstitialAd = interstitialAd;
                AdManager.this.timeoutHandler.removeCallbacks(AdManager.this.timeoutRunnable);
                AdManager.this.timeoutHandler.removeCallbacksAndMessages(null);
                // Clearing the handler lets a later splash load arm a fresh timeout.
                AdManager.this.timeoutHandler = null;
                AppOpenManager.h().m = false;
                // The cast requires that the context given to loadSplashInterstitial is an
                // Activity; any other context throws here.
                AdManager.showSplashInterstitial((Activity) context, callback, AdManager.this);
            }
        });
    }
}

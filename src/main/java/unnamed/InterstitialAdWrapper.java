/*
 * Adapts Google Mobile Ads AdListener events to a ScarInterstitialAdHandler. The listener returned
 * by getListener forwards loaded, opened, clicked and closed events to the handler. A load event
 * is also passed to an optional AdLoadedCallback set through setCallback.
 */
package unnamed;

import com.google.android.gms.ads.AdListener;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

/**
 * Forwards interstitial ad events to a {@link ScarInterstitialAdHandler}.
 */
public final class InterstitialAdWrapper {

    public ScarInterstitialAdHandler handler;
    public AdLoadedCallback callback;

    public InterstitialAdWrapper(ScarInterstitialAdHandler handler) {
        this.handler = handler;
    }

    public AdListener listener = new AdListener() {
        @Override
        public final void onAdLoaded() {
            handler.onAdLoaded();

            // The callback field is read when the event fires, so a callback set after the
            // listener was handed out still receives later loads; a null callback is skipped.
            AdLoadedCallback callback = InterstitialAdWrapper.this.callback;
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public final void onAdOpened() {
            handler.onAdOpened();
        }

        @Override
        public final void onAdClicked() {
            handler.onAdClicked();
        }

        @Override
        public final void onAdClosed() {
            handler.onAdClosed();
        }
    };

    public final AdListener getListener() {
        return listener;
    }

    public final void setCallback(AdLoadedCallback callback) {
        this.callback = callback;
    }
}

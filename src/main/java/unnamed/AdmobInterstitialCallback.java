/*
 * Receives the result of an interstitial ad load and passes it to an optional listener. A failure
 * logs the error message, reports the failure and moves on. A success hands the ad over and
 * attaches a paid-event listener to it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdmobInterstitialCallback
      extends InterstitialAdLoadCallback {

	public final AdManager owner;
	public final Context context;
	public final SplashCallback listener;

	public AdmobInterstitialCallback(
			AdManager owner,
			InterstitialLoader$Listener listener,
			Context context
	) {
		this.owner = owner;
		this.listener = listener;
		this.context = context;
	}

	@Override
	public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
		Log.i("Admob", loadAdError.getMessage());

		// With no listener, a failure is only logged.
		if (listener != null) {
			listener.onLoadFailed();
			listener.onNext();
		}
	}

	@Override
	public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
		if (listener != null) {
			listener.onAdReady(interstitialAd);
		}

		// The paid-event listener is attached only after the listener has received the ad, and it
		// is given this callback, the ad, the context and the listener.
		interstitialAd.setOnPaidEventListener(
				new AdPaidEventListener(
						this,
						interstitialAd,
						context,
						listener
				)
		);
	}
}

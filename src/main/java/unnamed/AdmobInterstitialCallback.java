package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdmobInterstitialCallback
      extends InterstitialAdLoadCallback {

	public final AdManager context;
	public final Context owner;
	public final SplashCallback listener;

	public AdmobInterstitialCallback(
			AdManager context,
			InterstitialLoader$Listener listener,
			Context owner
	) {
		this.context = context;
		this.listener = listener;
		this.owner = owner;
	}

	/**
	 * On failure the listener hears onLoadFailed and then onNext, in that order. With a null
	 * listener the error is only logged.
	 */
	@Override
	public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
		Log.i("Admob", loadAdError.getMessage());

		if (listener != null) {
			listener.onLoadFailed();
			listener.onNext();
		}
	}

	@Override
	public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
		InterstitialAd adInstance = interstitialAd;

		if (listener != null) {
			listener.onAdReady(adInstance);
		}

		// The paid-event listener is attached after the listener has the ad, and even when the
		// listener is null.
		adInstance.setOnPaidEventListener(
				new AdPaidEventListener(
						this,
						adInstance,
						owner,
						listener
				)
		);
	}
}

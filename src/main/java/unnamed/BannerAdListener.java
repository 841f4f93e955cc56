/*
 * Ad listener for one banner that swaps a shimmer placeholder for the ad container. On failure it
 * hides both the container and the shimmer; on success it stops and hides the shimmer and shows
 * the container. Clicks are logged through AdAnalytics with the ad unit id. Once loaded, the ad
 * view gets a paid-event listener.
 */
package unnamed;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
   public final AdManager owner;
   public final ShimmerFrameLayout shimmer;
   public final FrameLayout adContainer;
   public final AdView adView;
   public final String adUnitId;

   public BannerAdListener(AdManager owner, ShimmerFrameLayout shimmer, FrameLayout adContainer, AdView adView, String adUnitId) {
      this.owner = owner;
      this.shimmer = shimmer;
      this.adContainer = adContainer;
      this.adView = adView;
      this.adUnitId = adUnitId;
   }

   @Override
   public final void onAdClicked() {
      super.onAdClicked();
      AdAnalytics.logAdClick(this.owner.context, this.adUnitId);
   }

   @Override
   public final void onAdFailedToLoad(@NonNull LoadAdError error) {
      super.onAdFailedToLoad(error);
      this.shimmer.stopShimmer();
      // 8 is View.GONE, so a banner that failed to load takes no space in the layout.
      this.adContainer.setVisibility(8);
      this.shimmer.setVisibility(8);
   }

   @Override
   public final void onAdLoaded() {
      Log.d("Admob", new StringBuilder("Banner adapter class name: ").append(this.adView.getResponseInfo().getMediationAdapterClassName()).toString());
      this.shimmer.stopShimmer();
      // 0 is View.VISIBLE, and the shimmer is set to GONE, so only the loaded ad shows in place of
      // the placeholder.
      this.adContainer.setVisibility(0);
      this.shimmer.setVisibility(8);
      BaseAdView view = this.adView;
      // The paid-event listener is attached only after a successful load, built from case 0 of
      // MultiCallback with this listener and the ad view.
      view.setOnPaidEventListener(new MultiCallback(0, this, view));
   }
}

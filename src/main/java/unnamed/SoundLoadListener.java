/*
 * Load listener for the drum sound pool that counts finished loads on the stage activity. When the
 * count reaches one less than the drum count, it turns on touch input and hands the drums to the
 * drum player.
 */
package unnamed;

import android.media.SoundPool;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.KTStageActivity;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
   public final SoundPoolPlayer owner;

   public SoundLoadListener(SoundPoolPlayer owner) {
      this.owner = owner;
   }

   @Override
   public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
      SoundPoolPlayer player = this.owner;
      SoundPoolPlayer.PlayerListener listener = player.listener;
      if (listener != null) {
         KTStageActivity stage = (KTStageActivity)((ForwardingListener)listener).target;
         // once the expected number of sounds has loaded, enable touch input
         if (++stage.pendingLoads == stage.drumCount - 1) {
            stage.findViewById(R.id.touch_view).setOnTouchListener(stage.positionListener);
            stage.drumPlayer.drums = stage.drums;
            stage.loaded = true;
         }
      }

   }
}

/*
 * Runnable whose kind picks one of two jobs. Kind 0 resets a lead loop button on a
 * LoopPageFragment and stops and resets its lead player. Any other kind forwards an animation
 * frame to ValueAnimatorHelper. The host and layout fields are cast according to the kind, so
 * callers must pass matching types.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatanix.djay.musicmaker.kt.R;

public final class DelayedUiTask implements Runnable {
   public final int kind;
   public final Object host;
   public final Object layout;

   public DelayedUiTask(int kind, Object host, Object layout) {
      this.kind = kind;
      this.host = host;
      this.layout = layout;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         LoopPageFragment loopPad = (LoopPageFragment)this.host;
         // For kind 0, layout must be a LinearLayout or null; with a null button the text colour,
         // gifs and player are still reset.
         View button = (LinearLayout)this.layout;
         if (button != null) {
            button.setBackgroundResource(R.drawable.ic_lead_not_select);
         }
         TextView loopTitle = loopPad.getBeatText15();
         if (loopTitle != null) {
            TextColorUtil.setTextColor(loopPad, R.color.color_9FA7A9, loopTitle);
         }
         loopPad.hideGifs13To16();
         try {
            MediaPlayer loopPlayer = loopPad.getLeadPlayer();
            if (loopPlayer != null) {
               loopPlayer.stop();
            }
            MediaPlayer currentPlayer = loopPad.getLeadPlayer();
            if (currentPlayer != null) {
               currentPlayer.reset();
            }
         } catch (Exception ignored) {
            // stopping the player may fail; the button is re-enabled regardless
         }
         // The button is enabled again only after the player has been stopped and reset, or after
         // that attempt failed.
         if (button != null) {
            button.setEnabled(true);
         }
         break;
      }
      default:
         ValueAnimatorHelper.dispatchFrame((ValueAnimatorHost)this.host, (AnimationFrame)this.layout);
      }

   }
}

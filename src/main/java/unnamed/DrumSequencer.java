/*
 * Plays a list of drum steps in order. Each playStep stops the previous sound of the step's drum,
 * plays the step's sound, and schedules the next call through a handler message after the step's
 * delay. Playback ends when a step's delay is -1 or the index runs past the list. At the end the
 * index is reset and the listener's play button icon is restored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.KTStageActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.drums.KTDrum;

import java.util.List;

public final class DrumSequencer {
   public List<DrumStep> steps;
   public KTDrum[] drums;
   public SoundPoolPlayer soundPlayer;
   public Handler handler = new Handler() {
      @Override
      public final void handleMessage(Message message) {
         DrumSequencer.this.playStep();
      }
   };
   public boolean playing;
   public int stepIndex;
   public StepCallback listener;

   public DrumSequencer() {
      this.playing = false;
      this.stepIndex = 0;
   }

   public final void playStep() {
      DrumStep step;
      try {
         // An out-of-range index is caught and leaves step null. The two blocks below then throw
         // and log their exceptions, and the null step ends the run.
         step = this.steps.get(this.stepIndex);
      } catch (Exception e) {
         e.printStackTrace();
         step = null;
      }

      try {
         this.soundPlayer.stop(this.drums[step.drum].lastTouchedSound);
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         KTDrum drum = this.drums[step.drum];
         // altDrum 0 plays the upper sound; any other value plays the lower one.
         drum.lastTouchedSound = this.soundPlayer.play(step.altDrum == 0 ? drum.soundId : drum.sound2Id);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // a delay of -1 marks the end of the sequence, and so does running past the last step
      long delayMs = step == null ? -1L : step.time;
      if (delayMs == -1L) {
         this.handler.removeMessages(0);
         this.stepIndex = 0;
         this.playing = false;
         StepCallback callback = this.listener;
         if (callback != null) {
            ((KTStageActivity.PlayCallback)callback).activity.playButton.setImageResource(R.drawable.ic_play_drums);
         }
         return;
      }

      // The message is sent before the index advances, so the handler calls playStep for the next
      // step after delayMs milliseconds.
      this.handler.sendEmptyMessageDelayed(0, delayMs);
      ++this.stepIndex;
   }

   public interface StepCallback {
   }
}

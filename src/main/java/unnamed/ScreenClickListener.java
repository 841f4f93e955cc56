/*
 * Sends a click to one of eight screen actions or a fallback, using caseIndex to choose and
 * casting the stored target to that screen's class. The branches close screens, replay the
 * electric drum's second cymbal, toggle the kick-drum song, toggle a demo drum flag, or drive loop
 * pad 15. Case 7 is the involved one: it replaces the pad's Handler, posts a start, play or stop
 * task 300 ms out, posts a pad reset on a separate Handler, and updates the pad's title and
 * indicator at once.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTAcousticDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTKickDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTPartyDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSongPickerActivity;
import com.quatanix.djay.musicmaker.kt.ui.drum.KTDrumDemoActivity;

/**
 * One click listener shared by several screens. caseIndex picks the branch and also fixes which
 * concrete type target must be, because each branch casts it.
 */
public final class ScreenClickListener implements View.OnClickListener {
   /**
    * Values 0 to 7 have their own branches; any other value, including a negative one, reaches the
    * default branch.
    */
   public final int caseIndex;
   /**
    * Typed only as OnCreateContextMenuListener, which activities, fragments and dialogs all
    * implement, so any screen fits the field. The real class is checked by the cast in the chosen
    * branch.
    */
   public final View.OnCreateContextMenuListener target;

   public ScreenClickListener(View.OnCreateContextMenuListener target, int caseIndex) {
      this.caseIndex = caseIndex;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // A caseIndex that doesn't match the target's type throws ClassCastException when the view
      // is clicked, not when the listener is constructed.
      switch(this.caseIndex) {
      case 0:
         ((NavigationMenuDialog)this.target).actionRunner.trigger();
         break;
      case 1: {
         KTAcousticDrumActivity acousticDrum = (KTAcousticDrumActivity)this.target;
         // Cases 1 and 4 close through onBackPressed, so any back handling in the activity also
         // runs.
         acousticDrum.onBackPressed();
         break;
      }
      case 2: {
         KTElectricDrumActivity electricDrum = (KTElectricDrumActivity)this.target;
         // The previous effect player is stopped and released before a fresh one replaces it, so
         // each tap plays the sound from the beginning.
         MediaPlayer oldPlayer = electricDrum.cymbal2Player;
         if (oldPlayer != null) {
            oldPlayer.stop();
            electricDrum.cymbal2Player.release();
         }
         // MediaPlayer.create both loads and prepares the player, so start can follow without a
         // separate prepare call.
         MediaPlayer newPlayer = electricDrum.cymbal2Player = MediaPlayer.create(electricDrum, R.raw.acymbal2);
         // The volume is read at tap time, so a volume change affects the next tap, not a sound
         // that is already playing.
         float volume = electricDrum.volume;
         // The activity's current volume is applied equally to the left and right channels.
         newPlayer.setVolume(volume, volume);
         electricDrum.cymbal2Player.start();
         break;
      }
      case 3: {
         KTKickDrumActivity kickDrum = (KTKickDrumActivity)this.target;
         // Toggle: pause if the song is playing. Otherwise start it only when songReady is set,
         // and if not, ask the user to pick a song first.
         if (kickDrum.mp.isPlaying()) {
            kickDrum.mp.pause();
            // The icon shows what the next tap will do: play after pausing, pause after starting.
            kickDrum.playSongButton.setImageResource(R.drawable.ic_play_music_drums);
         } else if (kickDrum.songPrepared) {
            kickDrum.mp.start();
            kickDrum.playSongButton.setImageResource(R.drawable.ic_pause_music_drums);
         } else {
            Toast.makeText(kickDrum, R.string.Please_Select_Spark_Song, Toast.LENGTH_SHORT).show();
         }
         break;
      }
      case 4: {
         KTPartyDrumActivity partyDrum = (KTPartyDrumActivity)this.target;
         partyDrum.onBackPressed();
         break;
      }
      case 5: {
         Activity songPicker = (KTSongPickerActivity)this.target;
         // Case 5 ends the song picker with finish and sets no result here.
         songPicker.finish();
         break;
      }
      case 6: {
         KTDrumDemoActivity drumDemo = (KTDrumDemoActivity)this.target;
         // drumState alternates between 1 and 0, and the button icon is set to match the new
         // state.
         if (drumDemo.drumState == 1) {
            drumDemo.drumState = 0;
            ImageView toggleButton = drumDemo.drumToggleButton;
            // checkNotNull throws if drumToggleButton is null, and by then drumState has already
            // flipped.
            Intrinsics.checkNotNull(toggleButton);
            toggleButton.setImageResource(R.drawable.ic_turn_off_drum);
         } else {
            drumDemo.drumState = 1;
            ImageView toggleButton = drumDemo.drumToggleButton;
            Intrinsics.checkNotNull(toggleButton);
            toggleButton.setImageResource(R.drawable.ic_turn_on_drum);
         }
         break;
      }
      case 7: {
         LoopPageFragment loopPad = (LoopPageFragment)this.target;
         LinearLayout layout = loopPad.getLoopLayout15();
         // A new Handler replaces the earlier one, so tasks posted before this click can no longer
         // be reached through loopPad.handler.
         loopPad.setHandler15(new Handler());
         // Any playMode other than 3 always starts the loop file. In mode 3, a playing loop is
         // stopped and an idle one is played.
         if (loopPad.getLeadState() != 3) {
            if (layout != null) {
               // The layout is disabled before each 300 ms task so taps in between can't queue
               // overlapping actions. DelayedUiTask re-enables it after stopping.
               layout.setEnabled(false);
            }
            // Both start paths pass the same asset path and the value 1; they differ only in the
            // task class.
            LoopStartTask startTask = new LoopStartTask(loopPad, layout, "MyLoopMusic/r_loop15.mp3", 1);
            // The handler is read back through the getter, and the post is skipped if it comes
            // back null.
            Handler handler = loopPad.getHandler15();
            if (handler != null) {
               handler.postDelayed(startTask, 300L);
            }
         } else {
            MediaPlayer loopPlayer = loopPad.getLeadPlayer();
            if (loopPlayer != null && loopPlayer.isPlaying()) {
               if (layout != null) {
                  layout.setEnabled(false);
               }
               // In mode 3 with a loop playing, this queues the stop, and the layout stays
               // disabled until that task runs.
               DelayedUiTask stopTask = new DelayedUiTask(0, loopPad, layout);
               Handler handler = loopPad.getHandler15();
               if (handler != null) {
                  handler.postDelayed(stopTask, 300L);
               }
            } else {
               if (layout != null) {
                  layout.setEnabled(false);
               }
               PlaybackRunnable playTask = new PlaybackRunnable(loopPad, layout, "MyLoopMusic/r_loop15.mp3", 1);
               Handler handler = loopPad.getHandler15();
               if (handler != null) {
                  handler.postDelayed(playTask, 300L);
               }
            }
         }
         // This second 300 ms task is posted on its own Handler whichever branch ran above.
         new Handler().postDelayed(new ResetPadRunnable(loopPad, 15), 300L);
         // The views update right away, before any of the delayed tasks run.
         loopPad.hideGifs13To16();
         TextView loopTitle = loopPad.getBeatText15();
         if (loopTitle != null) {
            TextColorUtil.setTextColor(loopPad, R.color.white, loopTitle);
         }
         ImageView playingIndicator = loopPad.getGifImage15();
         if (playingIndicator != null) {
            playingIndicator.setVisibility(View.VISIBLE);
         }
         break;
      }
      default: {
         // Any other caseIndex expects a LoopPadFragment and only shows a message.
         Fragment fragment = (LoopPadFragment)this.target;
         // requireContext throws IllegalStateException if the fragment is no longer attached when
         // the view is clicked.
         Toast.makeText(fragment.requireContext(), R.string.msg_sample_does_not_action, Toast.LENGTH_SHORT).show();
      }
      }

   }
}

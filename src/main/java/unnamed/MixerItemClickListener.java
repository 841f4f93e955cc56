/*
 * Click handler for one row of the mixes list that toggles playback of that row's file through the
 * activity's shared media player. Clicking the selected row clears the selection and stops
 * playback. Clicking another row selects it, releases any old player, then builds, prepares and
 * starts a new player for the row's path. The adapter's selectedPosition, where -1 means none, is
 * shared by all rows and redrawn on every change.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.quatanix.djay.musicmaker.kt.ui.mixer.KTMyMixesActivity;

import java.io.IOException;

public final class MixerItemClickListener implements View.OnClickListener {
   public final MyMixesAdapter owner;
   public final int position;

   public MixerItemClickListener(MyMixesAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      MyMixesAdapter adapter = this.owner;
      int position = this.position;
      // Compares against the position captured when this listener was created, so clicking row 3
      // twice first selects it and then deselects it.
      if (adapter.selectedPosition == position) {
         adapter.selectedPosition = -1;
         adapter.notifyDataSetChanged();
         KTMyMixesActivity activity = (KTMyMixesActivity)adapter.activity;
         MediaPlayer player = activity.mediaPlayer;
         if (player != null && player.isPlaying()) {
            MediaPlayer current = activity.mediaPlayer;
            Intrinsics.checkNotNull(current);
            // The stopped player stays assigned to activity.mediaPlayer and is released when
            // another row is picked.
            current.stop();
         }
      } else {
         adapter.selectedPosition = position;
         adapter.notifyDataSetChanged();
         KTMyMixesActivity activity = (KTMyMixesActivity)adapter.activity;
         String path = adapter.paths.get(position);
         try {
            MediaPlayer player = activity.mediaPlayer;
            // Stops and releases the current player before a new one replaces it; one that is not
            // playing (finished, stopped or never started) is only released.
            if (player != null && player.isPlaying()) {
               MediaPlayer current = activity.mediaPlayer;
               Intrinsics.checkNotNull(current);
               current.stop();
               MediaPlayer oldPlayer = activity.mediaPlayer;
               Intrinsics.checkNotNull(oldPlayer);
               oldPlayer.release();
            } else if (player != null) {
               player.release();
            }
            (activity.mediaPlayer = new MediaPlayer()).setDataSource(path);
            MediaPlayer newPlayer = activity.mediaPlayer;
            Intrinsics.checkNotNull(newPlayer);
            newPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            MediaPlayer preparedPlayer = activity.mediaPlayer;
            Intrinsics.checkNotNull(preparedPlayer);
            // prepare runs synchronously on the calling thread and must finish before start is
            // called.
            preparedPlayer.prepare();
            MediaPlayer startedPlayer = activity.mediaPlayer;
            Intrinsics.checkNotNull(startedPlayer);
            startedPlayer.start();
            MediaPlayer listenedPlayer = activity.mediaPlayer;
            Intrinsics.checkNotNull(listenedPlayer);
            listenedPlayer.setOnCompletionListener(new MixesCompletionListener(activity));
         } catch (IOException e) {
            e.printStackTrace();
            // A file that cannot be opened leaves no row marked as playing.
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
         }
      }

   }
}

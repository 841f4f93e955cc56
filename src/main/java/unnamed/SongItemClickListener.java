/*
 * Handles a tap on one song row. Tapping a row that isn't playing stops current playback and plays
 * that row's file, and tapping the playing row pauses it. The activity's playingPosition and
 * mediaPlayer are state shared with the adapter, which is refreshed after every tap.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity;

import java.io.IOException;

public final class SongItemClickListener implements View.OnClickListener {
    public final KTMyMusicActivity activity;
    public final int position;
    public final KTMyMusicActivity.MusicAdapter adapter;

    public SongItemClickListener(int position, KTMyMusicActivity.MusicAdapter musicAdapter, KTMyMusicActivity ktMyMusicActivity) {
        this.activity = ktMyMusicActivity;
        this.position = position;
        this.adapter = musicAdapter;
    }

    @Override
    public final void onClick(View v) {
        KTMyMusicActivity activity = this.activity;
        int position = this.position;
        KTMyMusicActivity.MusicAdapter musicAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(musicAdapter, "this$1");
        GlobalFlags.interacted = true;
        // A pause sets playingPosition to -1, so after that every row, including the paused one,
        // takes this branch and starts fresh.
        if (activity.playingPosition != position) {
            try {
                activity.stopPlayback();
                MediaPlayer mediaPlayer = new MediaPlayer();
                activity.mediaPlayer = mediaPlayer;
                try {
                    // prepare() runs synchronously. An IOException from setting the data source or
                    // preparing is printed here. Other exceptions, such as a position outside
                    // musicPaths, reach the outer catch and are logged.
                    mediaPlayer.setDataSource(activity.musicPaths.get(position));
                    MediaPlayer mediaPlayer2 = activity.mediaPlayer;
                    Intrinsics.checkNotNull(mediaPlayer2);
                    mediaPlayer2.prepare();
                    MediaPlayer mediaPlayer3 = activity.mediaPlayer;
                    Intrinsics.checkNotNull(mediaPlayer3);
                    mediaPlayer3.start();
                    MediaPlayer mediaPlayer4 = activity.mediaPlayer;
                    Intrinsics.checkNotNull(mediaPlayer4);

                    // The completion listener is given the activity and the adapter for use when
                    // the song ends.
                    mediaPlayer4.setOnCompletionListener(new PlaybackCompletionListener(activity, musicAdapter));
                    // Only a started file marks its row as playing.
                    activity.playingPosition = position;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                Log.e("Ss", "donilePlay: ", e2);
            }
        } else {
            // Tapping the same row pauses the player instead of releasing it. mediaPlayer must be
            // non-null here, or checkNotNull throws.
            MediaPlayer mediaPlayer5 = activity.mediaPlayer;
            Intrinsics.checkNotNull(mediaPlayer5);
            mediaPlayer5.pause();

            activity.playingPosition = -1;
        }
        // The refresh runs on every tap, including failed starts, so rows redraw from the current
        // playingPosition.
        musicAdapter.notifyDataSetChanged();
    }
}

/*
 * Click handler for the electric drum screen whose kind picks the action. Kind 0 toggles song
 * playback: it stops a playing song, or else opens the song picker for a result. Any other kind
 * replays the hi-hat pedal sound. It reads and replaces the activity's player fields directly, so
 * those fields are shared state with the activity.
 */
package unnamed;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSongPickerActivity;

public final class DrumClickListener implements View.OnClickListener {

    public final int kind;
    public final KTElectricDrumActivity activity;

    public DrumClickListener(KTElectricDrumActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                if (activity.songPlayer.isPlaying()) {
                    activity.songPlayer.stop();
                    // Stopping the song also swaps the button back to the play icon, and the
                    // return keeps the picker from opening on the same click.
                    activity.playSongButton.setImageResource(R.drawable.ic_play_music_drums);
                    return;
                }
                // Request code 0 is what the activity's result handling will receive for the
                // picked song.
                activity.startActivityForResult(new Intent(activity, KTSongPickerActivity.class), 0);
                return;
            default:
                MediaPlayer mediaPlayer = activity.hihatPedalPlayer;
                // Any earlier pedal player is stopped and released before a new one is created, so
                // each tap restarts the sound on a fresh player.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    activity.hihatPedalPlayer.release();
                }
                activity.hihatPedalPlayer = MediaPlayer.create(activity, R.raw.ahhatpedal);
                MediaPlayer mediaPlayer2 = activity.hihatPedalPlayer;
                float volume = activity.volume;
                // The activity's single volume value is applied equally to the left and right
                // channels.
                mediaPlayer2.setVolume(volume, volume);
                activity.hihatPedalPlayer.start();
                return;
        }
    }
}

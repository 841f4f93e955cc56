/*
 * Click handler for the electric drum screen, where mode picks the action: mode 0 goes back, and
 * any other mode replays the atom3 sound through tom3Player. A replay tears down the activity's
 * previous tom3Player before creating the next one, so the activity keeps one such player at a
 * time.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTElectricDrumActivity;

public final class ElectricDrumClickListener implements View.OnClickListener {
    public final int mode;
    public final KTElectricDrumActivity activity;

    public ElectricDrumClickListener(KTElectricDrumActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        KTElectricDrumActivity electricDrumActivity = this.activity;
        switch (mode) {
            case 0:
                electricDrumActivity.onBackPressed();
                return;
            default:
                // The old player is stopped and released to free its resources. The field is
                // overwritten right after, so the released instance is not touched again.
                MediaPlayer mediaPlayer = electricDrumActivity.tom3Player;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    electricDrumActivity.tom3Player.release();
                }
                MediaPlayer player = MediaPlayer.create(electricDrumActivity, R.raw.atom3);
                electricDrumActivity.tom3Player = player;
                float volume = electricDrumActivity.volume;
                // The activity's single volume goes to both the left and right channels.
                player.setVolume(volume, volume);
                electricDrumActivity.tom3Player.start();
                return;
        }
    }
}

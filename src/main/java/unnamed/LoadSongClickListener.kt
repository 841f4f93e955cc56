/*
 * Acts on the KTPartyDrumActivity passed as target, using its songPlayer, its playSongButton and
 * its song request code.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTPartyDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSongPickerActivity

// Load-song button of the party drum (kind 5, the only one built).
class LoadSongClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // A tap while the song plays only stops it. Otherwise it opens the song picker with
        // request code 0, which the activity's onActivityResult handles.
        val act = target as KTPartyDrumActivity
        if (act.songPlayer.isPlaying) {
            act.songPlayer.stop()
            act.playSongButton.setImageResource(R.drawable.ic_play_music_drums)
            return
        }
        act.startActivityForResult(Intent(act, KTSongPickerActivity::class.java), KTPartyDrumActivity.SONG_REQUEST_CODE)
    }
}

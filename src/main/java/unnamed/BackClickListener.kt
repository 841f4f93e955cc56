package unnamed

import android.view.View
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTHipHopDrumActivity
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTKickDrumActivity

// Shared click listener; [kind] selects which screen action runs on [target].
class BackClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            3 -> (target as KTHipHopDrumActivity).onBackPressed()
            4 -> (target as KTKickDrumActivity).onBackPressed()
            else -> {
                // Hip hop switch: each tap flips isSwitched and repaints the sixteen pads with the
                // other colour layout, as on the other pad kits.
                val act = target as KTHipHopDrumActivity
                if (act.isSwitched) {
                    act.isSwitched = false
                    act.padImage1.setImageResource(R.drawable.ic_orange_drums)
                    act.padImage2.setImageResource(R.drawable.ic_blue_drums)
                    act.padImage3.setImageResource(R.drawable.ic_green_drums)
                    act.padImage4.setImageResource(R.drawable.ic_yellow_drums)
                    act.padImage5.setImageResource(R.drawable.ic_green_drums)
                    act.padImage6.setImageResource(R.drawable.ic_yellow_drums)
                    act.padImage7.setImageResource(R.drawable.ic_violet_drums)
                    act.padImage8.setImageResource(R.drawable.ic_orange_drums)
                    act.padImage9.setImageResource(R.drawable.ic_violet_drums)
                    act.padImage10.setImageResource(R.drawable.ic_orange_drums)
                    act.padImage11.setImageResource(R.drawable.ic_blue_drums)
                    act.padImage12.setImageResource(R.drawable.ic_yellow_drums)
                    act.padImage13.setImageResource(R.drawable.ic_green_drums)
                    act.padImage14.setImageResource(R.drawable.ic_yellow_drums)
                    act.padImage15.setImageResource(R.drawable.ic_green_drums)
                    act.padImage16.setImageResource(R.drawable.ic_orange_drums)
                } else {
                    act.isSwitched = true
                    act.padImage1.setImageResource(R.drawable.ic_blue_drums)
                    act.padImage2.setImageResource(R.drawable.ic_violet_drums)
                    act.padImage3.setImageResource(R.drawable.ic_green_drums)
                    act.padImage4.setImageResource(R.drawable.ic_yellow_drums)
                    act.padImage5.setImageResource(R.drawable.ic_orange_drums)
                    act.padImage6.setImageResource(R.drawable.ic_yellow_drums)
                    act.padImage7.setImageResource(R.drawable.ic_violet_drums)
                    act.padImage8.setImageResource(R.drawable.ic_orange_drums)
                    act.padImage9.setImageResource(R.drawable.ic_violet_drums)
                    act.padImage10.setImageResource(R.drawable.ic_orange_drums)
                    act.padImage11.setImageResource(R.drawable.ic_blue_drums)
                    act.padImage12.setImageResource(R.drawable.ic_blue_drums)
                    act.padImage13.setImageResource(R.drawable.ic_violet_drums)
                    act.padImage14.setImageResource(R.drawable.ic_yellow_drums)
                    act.padImage15.setImageResource(R.drawable.ic_blue_drums)
                    act.padImage16.setImageResource(R.drawable.ic_orange_drums)
                }
            }
        }
    }
}

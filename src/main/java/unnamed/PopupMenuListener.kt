package unnamed

import android.content.Intent
import android.net.Uri
import com.quatanix.djay.musicmaker.kt.R
import com.quatanix.djay.musicmaker.kt.ui.home.HomeScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.language.LanguageScreenActivity
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity

/** The rows of the home screen's menu, doing what the same rows of the settings screen do. */
class PopupMenuListener(val home: HomeScreenActivity) : (Int) -> Unit {

    override fun invoke(id: Int) {
        when (id) {
            R.id.ll_About -> home.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Privacy%20Policy.html?alt=media&token=YOUR_TOKEN")))
            R.id.ll_share -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_SUBJECT, home.getString(R.string.app_name))
                intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=com.quatanix.djay.musicmaker.kt\n\n")
                home.startActivity(Intent.createChooser(intent, "choose one"))
            }
            R.id.tv_rate -> home.showRateDialog()
            R.id.tv_update -> home.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + home.packageName)))
            R.id.tv_music -> home.startActivity(Intent(home, KTMyMusicActivity::class.java))
            R.id.ll_language -> home.startActivity(Intent(home, LanguageScreenActivity::class.java).putExtra("StartScreen", "MainActivity"))
        }
    }
}

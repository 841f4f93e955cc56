package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs;

/** Base of the app's screens. */
public class BaseActivity extends AppCompatActivity {

    /** Closes the ads' loading dialog if it is still showing. */
    public void dismissLoading() {
        LoadingDialog dialog = AdManager.getInstance().loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A short toast in the middle of the screen. */
    public void toastCenter(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Asks Play for the in-app review; when its flow is over, or where no review can be had, the
     * app's store page opens (ListenerBridge).
     */
    public void rateAndOpenStore() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        ListenerBridge storePage = new ListenerBridge(this);
        manager.requestReviewFlow().addOnCompleteListener(request -> {
            if (request.isSuccessful()) {
                manager.launchReviewFlow(this, request.getResult()).addOnCompleteListener(storePage);
            } else {
                storePage.onComplete(null);
            }
        });
    }

    /**
     * Swings a deck's cue arm onto its disc and keeps it there while the deck plays; clearing
     * the view's animation puts it back.
     */
    public static void startSpin(ImageView view) {
        if (view == null) {
            return;
        }
        RotateAnimation swing = new RotateAnimation(0f, 25f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        swing.setDuration(300);
        swing.setFillAfter(true);
        view.startAnimation(swing);
    }

    /** Adds a song to a playlist the user picks (the chooser and the MediaStore insert are PlaylistStore's). */
    public static void addToPlaylist(Activity activity, Songs song) {
        PlaylistStore.addToPlaylist(activity, song);
    }
}

/*
 * Runs when the system's delete confirmation returns and changes nothing unless the result is
 * RESULT_OK. It then removes the same index from three parallel lists the activity holds (files,
 * paths and names) and refreshes the adapter.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The answer to My Music's delete request (API 30 and up): once the user allows it, the recording
 * at KTMyMusicActivity.pendingDeletePosition leaves the list with a toast, and the empty state
 * shows when no recording is left.
 */
public final class DeleteResultCallback implements ActivityResultCallback<ActivityResult> {
    public final KTMyMusicActivity activity;

    public DeleteResultCallback(KTMyMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        // The position comes from a static field, so the activity must set it before it launches
        // the request. A value out of range throws IndexOutOfBoundsException.
        int position = KTMyMusicActivity.pendingDeletePosition;
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before anything
        // is removed.
        List<File> files = new ArrayList<>(Arrays.asList(activity.getMusicFiles()));
        files.remove(position);
        activity.setMusicFiles(files.toArray(new File[0]));
        // The same index is removed from each list, so the files, paths and names must already
        // line up entry for entry.
        activity.musicPaths.remove(position);
        activity.getMusicNames().remove(position);
        activity.getAdapter().notifyDataSetChanged();
        Toast.makeText(activity, activity.getString(R.string.msg_delete_item_success), Toast.LENGTH_LONG).show();
        if (activity.musicPaths.isEmpty()) {
            activity.getEmptyLayout().setVisibility(View.VISIBLE);
        }
    }
}

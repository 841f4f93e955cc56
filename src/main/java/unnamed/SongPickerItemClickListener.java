/*
 * Handles a tap on a row of KTSongPickerActivity's song list. A row whose path and title both
 * equal the sample title only shows a toast and leaves the picker open. Any other row is returned
 * to the caller as RESULT_OK with its path, and the picker closes after a confirmation toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.addmodul.KTSongPickerActivity;

public final class SongPickerItemClickListener implements AdapterView.OnItemClickListener {
	public final KTSongPickerActivity activity;

	public SongPickerItemClickListener(KTSongPickerActivity songPickerActivity) {
		this.activity = songPickerActivity;
	}

	@Override // android.widget.AdapterView.OnItemClickListener
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The clicked view's tag must be the row's KeyValuePair (key = path, value = title), or the cast throws.
		String title = ((KeyValuePair) view.getTag()).value;
		// Both key and value must match the sample title; a row matching in only one of them is
		// returned like any other song.
		if (((KeyValuePair) view.getTag()).key.equals(this.activity.getString(R.string.title_sample)) && title.equals(this.activity.getString(R.string.title_sample))) {
			KTSongPickerActivity pickerActivity = this.activity;
			Toast.makeText(pickerActivity, pickerActivity.getString(R.string.msg_sample_does_not_action), Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("song_uri", ((KeyValuePair) view.getTag()).key);
		// The caller reads the chosen path from "song_uri".
		this.activity.setResult(Activity.RESULT_OK, intent);
		KTSongPickerActivity pickerActivity = this.activity;
		Toast.makeText(pickerActivity, pickerActivity.getString(R.string.Song_is_Loaded), Toast.LENGTH_SHORT).show();
		this.activity.finish();
	}
}

/*
 * Binds a list of file paths as rows that show the file name, its media duration, a rename button
 * and a play or pause button. Each bind reads the duration from the file with
 * MediaMetadataRetriever, attaches listeners that carry the path or position, and shows a pause
 * icon only on the row at selectedPosition. selectedPosition starts at -1, so no row shows pause
 * until it is set, and rows must be rebound after it changes for their icons to follow.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quatanix.djay.musicmaker.kt.R;

import java.util.ArrayList;

public final class MyMixesAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public ArrayList<String> paths;
    public int selectedPosition = -1;

    public MyMixesAdapter(Activity activity, ArrayList<String> arrayList) {
        this.activity = activity;
        this.paths = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.paths.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        MixViewHolder mixViewHolder = (MixViewHolder) viewHolder;
        final ArrayList<String> arrayList = this.paths;
        final String path = arrayList.get(i);
        // The name is whatever follows the last slash. With no slash, lastIndexOf gives -1, so the
        // whole path is kept.
        final String fileName = path.substring(path.lastIndexOf("/") + 1);
        mixViewHolder.nameView.setText(fileName);
        final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // An exception from here to the catch below leaves this row without a duration; its
            // listeners and icon are bound after it all the same.
            mediaMetadataRetriever.setDataSource((String) arrayList.get(i));

            // The duration comes back as text in milliseconds; a null value leaves durationView
            // untouched.
            String metadata = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (metadata != null) {
                long millis = Long.parseLong(metadata);
                mixViewHolder.durationView.setText(DurationFormatter.formatDuration(millis));
            }
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
            mixViewHolder.durationView.setText("");
        }

        mixViewHolder.editButton.setOnClickListener(new RenameDialogClickListener(this,fileName, path));

        // The listener keeps the position i from this bind, not a position looked up when clicked.
        mixViewHolder.playPauseButton.setOnClickListener(new MixerItemClickListener(this,i));

        if (selectedPosition==i){
            mixViewHolder.playPauseButton.setImageResource(R.drawable.ic_pause_music_drums);
        }
        else
            mixViewHolder.playPauseButton.setImageResource(R.drawable.ic_play_music_drums);

    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated without being attached to the parent, as RecyclerView requires.
        return new MixViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.my_mixes_list_rkappzia_item_new, viewGroup, false));
    }

    public final class MixViewHolder extends RecyclerView.ViewHolder {
        public TextView durationView;
        public ImageView editButton;
        public TextView nameView;
        public ImageView playPauseButton;

        public MixViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.tv_mixes_name);
            this.durationView = (TextView) view.findViewById(R.id.tv_mixes_duration);
            this.editButton = (ImageView) view.findViewById(R.id.iv_edit_mixes_name);
            this.playPauseButton = (ImageView) view.findViewById(R.id.iv_play_pause_mixes);
        }
    }
}

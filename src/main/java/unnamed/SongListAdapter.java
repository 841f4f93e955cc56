/*
 * Shows each song's value text in one row and tags the row view with its pair.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatanix.djay.musicmaker.kt.R;

import java.util.List;

public final class SongListAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Must be set before the list is shown, because getCount reads it with no null check.
     */
    public List<KeyValuePair> songs;

    public SongListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.songs.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.songs.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // A recycled row is reused, and a new row is inflated with no parent.
            view = LayoutInflater.from(this.context).inflate(R.layout.kt_song_list_row, null);
        }
        KeyValuePair keyValuePair = this.songs.get(position);
        ((TextView) view.findViewById(R.id.song_title)).setText(keyValuePair.value);
        // Selecting the title lets a TextView that uses marquee ellipsizing scroll.
        view.findViewById(R.id.song_title).setSelected(true);
        view.setTag(keyValuePair);
        return view;
    }
}

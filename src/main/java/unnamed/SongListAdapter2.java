/*
 * Binds a list of songs to rows inflated from item_lib_songs_dj_mixer. Each bound row shows album
 * art loaded through Glide, the title, a second line chosen by category, and the formatted
 * duration. Each bind installs two click listeners carrying the row's position: one on the more
 * button and one on the whole row. The list is taken as given and never modified, so getItemCount
 * always reflects its current size.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;

import com.quatanix.djay.musicmaker.kt.R;
import com.quatanix.djay.musicmaker.kt.ui.mixer.model.Songs;

import java.util.List;

public final class SongListAdapter2 extends RecyclerView.Adapter {


    public Activity activity;
    public final List<? extends Songs> songs;
    public SongClickListener songClickListener;
    /**
     * Compared against "artist" on every bind, so it must not be null.
     */
    public String category;


    public SongListAdapter2(Activity activity, List<? extends Songs> songs, String category) {

        this.activity = activity;
        this.songs = songs;
        this.category = category;
    }

    public final class SongViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView songName;
        public TextView artistName;
        public TextView duration;
        public ImageView moreButton;

        public SongViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.iv_thumb);
            songName = itemView.findViewById(R.id.tv_song_name);
            artistName = itemView.findViewById(R.id.tv_artist_name);
            duration = itemView.findViewById(R.id.tv_duration);
            moreButton = itemView.findViewById(R.id.iv_more);

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself while the parent still
        // supplies layout parameters.
        return new SongViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_lib_songs_dj_mixer, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songViewHolder = (SongViewHolder) holder;
        // The album art URI is built from albumId; the placeholder shows until the image loads or
        // when it fails.
        RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(activity).load(ArrayUtils.getAlbumArtUri(songs.get(position).albumId)).placeholder(R.drawable.ic_song_item);
        request.into(songViewHolder.thumbnail);

        // String.valueOf turns a null title into the text "null" instead of throwing.
        songViewHolder.songName.setText(String.valueOf(songs.get(position).title));

        // For the artist category the second line shows the artist; any other category shows the
        // album name.
        if (category.equals("artist")) {
            songViewHolder.artistName.setText(songs.get(position).artist);
        } else {
            songViewHolder.artistName.setText(songs.get(position).album);
        }

        songViewHolder.duration.setText(ArrayUtils.formatDuration(songs.get(position).duration));

        // Rebinding a recycled holder replaces the listeners from its previous row, so each one
        // carries the position it was bound with.
        songViewHolder.moreButton.setOnClickListener(new SongOptionsClickListener(this, position, 1));

        songViewHolder.itemView.setOnClickListener(new MusicItemClickListener(this, position));
    }


    @Override
    public final int getItemCount() {
        return songs.size();
    }

    public interface SongClickListener {

    }

}

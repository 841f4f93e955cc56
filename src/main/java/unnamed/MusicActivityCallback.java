/*
 * Captures one list row's position, view holder and adapter together with the owning activity, so
 * a RenameDialog.RenameCallback can act on that row; the constructor stores all four unchanged.
 */
package unnamed;

import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity;

public final class MusicActivityCallback implements RenameDialog.RenameCallback {
    public final KTMyMusicActivity.MusicAdapter.MusicViewHolder holder;
    public final KTMyMusicActivity.MusicAdapter adapter;
    public final int position;
    public final KTMyMusicActivity activity;

    public MusicActivityCallback(int position, KTMyMusicActivity.MusicAdapter.MusicViewHolder holder, KTMyMusicActivity.MusicAdapter adapter, KTMyMusicActivity activity) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
        this.activity = activity;
    }
}

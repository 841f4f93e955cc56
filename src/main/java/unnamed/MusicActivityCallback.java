package unnamed;

import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity;

/**
 * Rename callback that keeps the row position, view holder, adapter and activity it was created
 * for.
 */
public final class MusicActivityCallback implements RenameDialog.RenameCallback {
    public final KTMyMusicActivity.MusicAdapter.MusicViewHolder item;
    public final KTMyMusicActivity.MusicAdapter listener;
    public final int position;
    public final KTMyMusicActivity activity;

    /**
     * Arguments come in the order position, holder, adapter, activity, which differs from the
     * field order.
     */
    public MusicActivityCallback(int position, KTMyMusicActivity.MusicAdapter.MusicViewHolder holder, KTMyMusicActivity.MusicAdapter adapter, KTMyMusicActivity activity) {
        this.item = holder;
        this.listener = adapter;
        this.position = position;
        this.activity = activity;
    }
}

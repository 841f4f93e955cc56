/*
 * Shares the saved track at one list position. It turns the track's file path into a content URI
 * through the app's FileProvider authority, then opens a system chooser with an ACTION_SEND audio
 * intent.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.quatanix.djay.musicmaker.kt.ui.loop.KTMyMusicActivity;

import java.io.File;

public final class ShareSoundClickListener implements View.OnClickListener {
    public final KTMyMusicActivity activity;
    public final KTMyMusicActivity.MusicAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        KTMyMusicActivity kTMyMusicActivity = this.activity;
        KTMyMusicActivity.MusicAdapter musicAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(kTMyMusicActivity, "this$0");
        Intrinsics.checkNotNullParameter(musicAdapter, "this$1");
        GlobalFlags.active = true;
        // position indexes musicPaths and must still be valid when the click happens.
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths.
        Uri uriForFile = FileProvider.getUriForFile(musicAdapter.context, "com.quatanix.djay.musicmaker.kt.provider", new File(kTMyMusicActivity.musicPaths.get(i)));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The audio wildcard type lets any app that accepts audio appear in the chooser.
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
        kTMyMusicActivity.startActivity(Intent.createChooser(intent, "Share Sound File"));
    }

    /**
     * The arguments come position first, then adapter, then activity, which is the reverse of the
     * field order.
     */
    public ShareSoundClickListener(int i, KTMyMusicActivity.MusicAdapter musicAdapter, KTMyMusicActivity kTMyMusicActivity) {
        this.activity = kTMyMusicActivity;
        this.adapter = musicAdapter;
        this.position = i;
    }
}

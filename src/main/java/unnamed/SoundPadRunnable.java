/*
 * Delayed pad tasks for the loop page. Kind 0 restarts the arp player and kind 1 restarts the lead
 * player with a looping asset track. Any other kind forwards to a library initialisation helper.
 * Both pad kinds mark the pad layout as selected, replace the fragment's player with a new
 * MediaPlayer loaded from assetPath, set a state value and re-enable the layout, which happens
 * even when loading fails.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;
import com.quatanix.djay.musicmaker.kt.R;

public final class SoundPadRunnable implements Runnable {
    /**
     * 0 selects the arp pad, 1 the lead pad, and anything else the default helper branch.
     */
    public final int kind;
    public final Object owner;
    public final Object arg;
    /**
     * Asset path for the pad kinds. For the default kind it is passed as the helper's string
     * argument.
     */
    public final String assetPath;

    public SoundPadRunnable(Object owner, String assetPath, int kind, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
        this.assetPath = assetPath;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                LoopPageFragment activity = (LoopPageFragment) this.owner;
                View view = (LinearLayout) this.arg;
                String path = this.assetPath;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(path, "$str");
                if (view != null) {
                    // The background changes before loading, so the pad shows as selected even if
                    // loading then fails.
                    view.setBackgroundResource(R.drawable.ic_arp_select);
                }
                try {
                    MediaPlayer player2 = activity.getArpPlayer();
                    // Only a player that is still playing gets stopped and reset. Either way it is
                    // released and the field is replaced by a new instance.
                    if (player2 != null && player2.isPlaying()) {
                        player2.stop();
                        player2.reset();
                    }
                    if (player2 != null) player2.release();
                    activity.setArpPlayer(new MediaPlayer());
                    Context context = activity.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context);
                    // Opens the asset through the beat maker activity's AssetManager. If that
                    // activity is null, checkNotNull throws, the catch below handles it, and the
                    // fragment is left holding a fresh, unprepared player.
                    AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(path);
                    Intrinsics.checkNotNullExpressionValue(assetFileDescriptor, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer player3 = activity.getArpPlayer();
                    if (player3 != null) {
                        // The offset and length matter because an asset descriptor can point into
                        // a region of a larger file.
                        player3.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    }
                    // The descriptor can be closed once setDataSource has taken it.
                    assetFileDescriptor.close();
                    MediaPlayer player4 = activity.getArpPlayer();
                    if (player4 != null) {
                        player4.prepare();
                    }
                    MediaPlayer player5 = activity.getArpPlayer();
                    if (player5 != null) {
                        // Looping keeps the pad sounding until something stops the player.
                        player5.setLooping(true);
                    }
                    MediaPlayer player6 = activity.getArpPlayer();
                    if (player6 != null) {
                        player6.start();
                    }
                    // Arp state becomes 2 only after start returns. An exception earlier skips
                    // this line and leaves the state unchanged.
                    activity.setArpState(2);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (view == null) {
                    return;
                }
                // The layout is re-enabled whether or not loading succeeded.
                view.setEnabled(true);
                return;
            }
            case 1: {
                LoopPageFragment activity = (LoopPageFragment) this.owner;
                View view = (LinearLayout) this.arg;
                String path = this.assetPath;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(path, "$str");
                if (view != null) {
                    view.setBackgroundResource(R.drawable.ic_lead_select);
                }
                try {
                    MediaPlayer player = activity.getLeadPlayer();
                    // Runs the same restart sequence as the arp branch, but on the lead player and
                    // with the lead-selected background.
                    if (player != null && player.isPlaying()) {
                        player.stop();
                        player.reset();
                    }
                    if (player != null) player.release();
                    activity.setLeadPlayer(new MediaPlayer());
                    Context context = activity.getBeatMakerActivity();
                    Intrinsics.checkNotNull(context);
                    AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(path);
                    Intrinsics.checkNotNullExpressionValue(assetFileDescriptor, "loopPadActivity!!.assets.openFd(str)");
                    MediaPlayer player8 = activity.getLeadPlayer();
                    if (player8 != null) {
                        player8.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
                    }
                    assetFileDescriptor.close();
                    MediaPlayer player9 = activity.getLeadPlayer();
                    if (player9 != null) {
                        player9.prepare();
                    }
                    MediaPlayer player10 = activity.getLeadPlayer();
                    if (player10 != null) {
                        player10.setLooping(true);
                    }
                    MediaPlayer player11 = activity.getLeadPlayer();
                    if (player11 != null) {
                        player11.start();
                    }
                    // Lead state becomes 1, not 2 as for arp, and only when nothing above threw.
                    activity.setLeadState(1);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                if (view == null) {
                    return;
                }
                view.setEnabled(true);
                return;
            }
            default: {
                // Any other kind passes owner, arg and assetPath to a library helper as an
                // initialisation listener, an initialisation error and a string.
                SdkProperties.a((IUnityAdsInitializationListener) this.owner, (UnityAds.UnityAdsInitializationError) this.arg, this.assetPath);
                return;
            }
        }
    }
}

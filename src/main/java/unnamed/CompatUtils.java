/*
 * Static wrappers over two platform calls: registering a broadcast receiver as exported, and
 * asking whether pinned shortcuts are supported.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ShortcutManager;

public final class CompatUtils
{
	public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		// RECEIVER_EXPORTED lets other apps deliver broadcasts to this receiver.
		context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
	}

	public static boolean isPinShortcutSupported(ShortcutManager shortcutManager) {
		return shortcutManager.isRequestPinShortcutSupported();
	}
}

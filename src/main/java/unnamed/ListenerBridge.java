/*
 * Adapts one object to two callbacks: run() runs the action from the first constructor, and
 * onComplete opens the app's store page through the activity from the second. Each instance sets
 * only one of the two fields, so it fits only the matching callback.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Hands an event on. Built with an action, it runs it (a debounced tile's tap). Built with a
 * screen, it is the last step of rateAndOpenStore: once the in-app review is over, or could not
 * be had, the app's page in the store opens.
 */
public final class ListenerBridge implements Runnable, OnCompleteListener<Void> {
    public final Runnable action;
    public final Activity activity;

    public ListenerBridge(Runnable action) {
        this.action = action;
        this.activity = null;
    }

    public ListenerBridge(Activity activity) {
        this.action = null;
        this.activity = activity;
    }

    @Override
    public void run() {
        action.run();
    }

    @Override
    public void onComplete(Task<Void> task) {
        String packageName = activity.getPackageName();
        // The task's result is never read. The market link is tried first, and the web link is
        // used only when no app handles it.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}

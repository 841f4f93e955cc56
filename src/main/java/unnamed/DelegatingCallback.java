/*
 * Serves as a single callback object for several unrelated interfaces. Each method casts the one
 * stored target to the type that method needs. An instance therefore only works for the callbacks
 * that match the target it was built with, and any other call fails with ClassCastException.
 */
package unnamed;

import android.database.Cursor;
import android.view.ViewConfiguration;

import com.amazic.ads.util.AppOpenManager;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Single callback type for several interfaces; each method works on the target it was made with.
 */
public final class DelegatingCallback implements ObjectCallback,
        OnPaidEventListener,
        SqlEventStore.Callback,
        Continuation,
        DeferredComponentListener.Callback,
        SoundPoolPlayer.PlayerListener, com.applovin.exoplayer2.l.p.a {

    /**
     * Shared by all methods; its runtime type decides which callback can be used.
     */
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    // Marks every event in the cursor as dropped for being too old
    @Override
    public Object apply(Object input) {
        SqlEventStore sqlEventStore = (SqlEventStore) target;
        sqlEventStore.getClass();
        Cursor cursor = (Cursor) input;
        while (cursor.moveToNext()) {
            // Column 0 is read as an int and column 1 as a string, one drop recorded per row; an
            // empty cursor records nothing.
            sqlEventStore.recordDrop(cursor.getInt(0), DroppedEvent.Reason.MESSAGE_TOO_OLD, cursor.getString(1));
        }
        return null;
    }

    @Override
    public void onProvided(CallbackPayload callbackPayload) {
        LazyReference lazyReference = (LazyReference) target;
        // Stores the provided value in the lazy reference so later readers get it.
        lazyReference.reference.set((ProvidedComponent) callbackPayload.get());
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        AppOpenManager appOpenManager = (AppOpenManager) target;
        appOpenManager.l(appOpenManager.c.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);

    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
        if (task.isSuccessful()) {
            // trySet methods do nothing if the source already has a result, so repeated or late
            // calls do not throw.
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        // A task that failed without an exception, such as a canceled one, leaves the source
        // unset.
        if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        }
        return null;
    }

    @Override
    public Object get() {
        ViewConfiguration viewConfiguration = (ViewConfiguration) target;
        return Integer.valueOf(viewConfiguration.getScaledMaximumFlingVelocity());
    }

    @Override
    public void invoke(Object obj) {
        com.applovin.exoplayer2.a.a.h((com.applovin.exoplayer2.a.b.a) target, (com.applovin.exoplayer2.a.b) obj);
    }
}

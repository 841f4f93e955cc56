/*
 * Builds a new InstanceIdService on each call, backed by one InstanceIdStore held in a static weak
 * reference. The store is created lazily from a private preference file. It is reused until it is
 * garbage-collected, after which the next call makes a new one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Creates the {@link InstanceIdService} for FirebaseMessaging, sharing one {@link InstanceIdStore}
 * while it is still referenced.
 */
public final class InstanceIdFactory implements Callable {
  public final Context context;
  public final ScheduledExecutorService executor;
  public final FirebaseMessaging messaging;
  public final TopicStore store;
  public final Clock clock;

  public InstanceIdFactory(
      Context context,
      FirebaseMessaging messaging,
      Clock clock,
      TopicStore store,
      ScheduledThreadPoolExecutor executor) {
    this.context = context;
    this.executor = executor;
    this.messaging = messaging;
    this.store = store;
    this.clock = clock;
  }

  @Override
  public final Object call() {
    InstanceIdStore instanceIdStore;
    // Locking on the store class makes the check and the creation atomic, so concurrent calls do
    // not build two stores.
    synchronized (InstanceIdStore.class) {
      Reference<?> storeRef = InstanceIdStore.instanceRef;
      if (storeRef != null) {
        instanceIdStore = (InstanceIdStore) storeRef.get();
      } else {
        instanceIdStore = null;
      }
      // Null means no store was made yet or the last one was collected.
      if (instanceIdStore == null) {
        SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        instanceIdStore = new InstanceIdStore(preferences, executor);
        synchronized (instanceIdStore) {
          // The queue is attached under the store's own lock before the store is published through
          // the reference.
          instanceIdStore.queue = PreferenceQueue.create(preferences, executor);
        }
        // A weak reference lets the store be freed once no service holds it.
        InstanceIdStore.instanceRef = new WeakReference<>(instanceIdStore);
      }
    }
    return new InstanceIdService(
        messaging,
        store,
        instanceIdStore,
        clock,
        context,
        executor);
  }
}

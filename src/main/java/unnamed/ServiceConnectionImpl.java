/*
 * Forwards a service's connect and disconnect callbacks to its owner state. Each callback is
 * logged with the component name, and the actual work is then posted as a task to the owner's
 * handler, so state changes run on that handler's thread in posting order.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ServiceConnectionImpl implements ServiceConnection {
   public final ServiceConnectionState owner;

   public ServiceConnectionImpl(ServiceConnectionState owner) {
      this.owner = owner;
   }

   @Override
   public void onServiceConnected(ComponentName name, IBinder binder) {
      ServiceConnectionState state = this.owner;
      state.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", new Object[]{name});
      state.getHandler().post(new ServiceConnectedTask(this, binder));
   }

   @Override
   public void onServiceDisconnected(ComponentName name) {
      ServiceConnectionState state = this.owner;
      state.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", new Object[]{name});
      state.getHandler().post(new ServiceDisconnectedTask(this));
   }
}

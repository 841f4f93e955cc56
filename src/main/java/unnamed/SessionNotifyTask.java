/*
 * Task that tells the session service, through the client's remote interface, that the session
 * with the given id failed. It passes the client name, default options and a callback that reports
 * the result to the given callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class SessionNotifyTask extends SafeRunnable {
   public final SessionServiceClient owner;
   public final int sessionId;
   public final SessionCallback callback;

   public SessionNotifyTask(SessionServiceClient owner, SessionCallback parentCallback, int sessionId, SessionCallback callback) {
      super(parentCallback);
      this.owner = owner;
      this.sessionId = sessionId;
      this.callback = callback;
   }

   @Override
   public final void execute() {
      try {
         SessionServiceClient client = this.owner;
         SessionRemote remote = (SessionRemote)client.serviceConnection.remote;
         String clientName = client.clientName;
         int sessionId = this.sessionId;
         Bundle bundle = new Bundle();
         bundle.putInt("session_id", sessionId);
         remote.notifySessionFailed(clientName, bundle, SessionServiceClient.defaultOptions(), new SessionResultCallback(this.owner, this.callback));
      } catch (RemoteException e) {
         // A failed remote call is logged with the tag notifySessionFailed and is not rethrown.
         SessionServiceClient.logger.error(e, "notifySessionFailed");
      }

   }
}

/*
 * Tells a bound remote service that one chunk of a module slice in a session has been transferred.
 * The identifiers are packed into a Bundle and sent with the manager's package name and its shared
 * options.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class ChunkTransferTask extends SafeRunnable {
   public final MediaSessionManager transfer;
   public final int sessionId;
   public final String moduleName;
   public final String sliceId;
   public final int chunkNumber;
   public final SessionCallback callback;

   public ChunkTransferTask(MediaSessionManager manager, SessionCallback taskCallback, int sessionId, String moduleName, String sliceId, int chunkNumber, SessionCallback callback) {
      // The base class receives taskCallback, which is separate from the callback field used for
      // the remote reply.
      super(taskCallback);
      this.transfer = manager;
      this.sessionId = sessionId;
      this.moduleName = moduleName;
      this.sliceId = sliceId;
      this.chunkNumber = chunkNumber;
      this.callback = callback;
   }

   @Override
   public final void execute() {
      try {
         MediaSessionManager manager = this.transfer;
         // The manager's connection must already hold the bound service, which is cast to
         // SessionRemote here.
         SessionRemote service = (SessionRemote)manager.connection.service;
         String packageName = manager.packageName;
         Bundle bundle = new Bundle();
         bundle.putInt("session_id", this.sessionId);
         bundle.putString("module_name", this.moduleName);
         bundle.putString("slice_id", this.sliceId);
         bundle.putInt("chunk_number", this.chunkNumber);
         // The reply is routed through a ServiceCallback that pairs the manager with this task's
         // callback.
         service.notifyChunkTransferred(packageName, bundle, MediaSessionManager.getOptions(), new ServiceCallback(this.transfer, this.callback));
      } catch (RemoteException error) {
         // A RemoteException is logged under the call's name and is not rethrown.
         MediaSessionManager.logger.error(error, "notifyChunkTransferred");
      }
   }
}

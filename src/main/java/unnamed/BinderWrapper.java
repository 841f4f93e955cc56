/*
 * Minimal IInterface that keeps the IBinder passed to its constructor and returns that same
 * reference from asBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public class BinderWrapper implements IInterface {

    public final IBinder mRemoteBinder;

    public BinderWrapper(IBinder remoteBinder) {
        mRemoteBinder = remoteBinder;
    }

    @Override
    public final IBinder asBinder() {
        // Simply returns the underlying IBinder
        return mRemoteBinder;
    }

}

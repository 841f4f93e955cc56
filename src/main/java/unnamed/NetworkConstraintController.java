/*
 * Watches network state from the shared tracker and applies to work that requires a connected
 * network.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

/** Constraint controller for work that needs a connected network. */
public final class NetworkConstraintController
    extends TrackerConstraintController {

  public NetworkConstraintController(
      Context context,
      WorkSpecRequest taskExecutor) {
    super(InstanceIdComponent.getInstance(context, taskExecutor).networkStateTracker);
  }

  @Override
  public final boolean matchesWorkSpec(@NonNull WorkSpecRecord workSpec) {
    return workSpec.constraints.requiredNetworkType == NetworkRequirement.CONNECTED;
  }

  @Override
  public final boolean isConstraintMet(@NonNull Object state) {
    NetworkStatus networkState = (NetworkStatus) state;
    // Returns true when the network is down, and from API 26 on also when it is connected but not
    // validated; below API 26 validation is ignored.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? !networkState.isConnected || !networkState.isValidated : !networkState.isConnected;
  }
}

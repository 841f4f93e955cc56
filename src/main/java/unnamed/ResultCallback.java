/*
 * One-method callback taking a Bundle that may be null, so each implementation must handle null.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ResultCallback {
	void onResult(@Nullable Bundle bundle);
}

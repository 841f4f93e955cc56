/*
 * Wraps a RelativeLayout in a ViewWrapper and returns a new Observable around it; @CheckResult
 * flags callers that ignore the result.
 */
package unnamed;

import android.widget.RelativeLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public final class LayoutWrapperFactory {

    @CheckResult
    @NonNull
    public static Observable wrap(@NonNull RelativeLayout view) {
        ViewWrapper wrapper = new ViewWrapper(view);
        return new Observable<>(wrapper);
    }
}

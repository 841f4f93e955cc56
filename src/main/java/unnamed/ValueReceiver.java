package unnamed;

import androidx.annotation.Nullable;

/**
 * Receives a value that may be null.
 */
public interface ValueReceiver<T> {

    /**
     * Implementations must accept null, since callers may pass it.
     */
    void accept(@Nullable T t);

}

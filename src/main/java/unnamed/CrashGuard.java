/*
 * Keeps a shared set of disabled classes. handleThrowable and reportError add a class and log its
 * throwable, and isDisabled checks whether a class is in the set.
 */
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a failing part from failing again: a class that threw is logged and switched off, and
 * its callers skip it from then on (isDisabled).
 */
public final class CrashGuard {
    /**
     * The synchronized wrapper lets any thread add to or read the set. Entries are never removed,
     * so a class stays disabled until the process ends.
     */
    private static final Set<Class<?>> disabled = Collections.synchronizedSet(new HashSet<>());

    public static boolean isDisabled(Class<?> owner) {
        return disabled.contains(owner);
    }

    public static void handleThrowable(Class<?> owner, Throwable throwable) {
        // Adding a class that is already in the set changes nothing, but every call still logs.
        disabled.add(owner);
        Log.e("CrashGuard", owner.getName() + " disabled after a failure", throwable);
    }

    public static void reportError(Class<?> owner, Throwable throwable) {
        handleThrowable(owner, throwable);
    }
}

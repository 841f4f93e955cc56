/*
 * The AtomicReference starts empty, so readers get null until the component is set. Any thread can
 * set it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/** Crash reporting's core: holds the native crash component once it is available. */
public final class CrashlyticsCore {
    public final AtomicReference<NativeSessionComponent> nativeComponent = new AtomicReference<>();
}

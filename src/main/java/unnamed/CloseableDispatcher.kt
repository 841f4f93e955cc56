/*
 * Abstract TaskDispatcher that also implements java.io.Closeable.
 */
package unnamed

import java.io.Closeable

abstract class CloseableDispatcher : TaskDispatcher(), Closeable

/*
 * Holds two Long values; the flags argument is accepted but not kept.
 */
package unnamed

class LongPair(@JvmField val first: Long, @JvmField val second: Long, flags: Int)

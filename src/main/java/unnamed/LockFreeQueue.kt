package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// State layout: head in bits 0..29, tail in bits 30..59, frozen flag in bit 60, closed flag in bit 61.
class LockFreeQueue<E> constructor(@JvmField val capacity: Int, @JvmField val singleConsumer: Boolean) {
    @Volatile
    private var _next: Any? = null
    @Volatile
    private var _state: Long = 0L
    @JvmField
    val mask = capacity - 1
    @JvmField
    val array = AtomicReferenceArray<Any?>(capacity)

    init {
        // Head and tail are 30-bit fields, so capacity is limited to 2^30.
        check(mask <= 1073741823) // indices are 30 bits wide
        // Example: capacity 8 has mask 7, and 8 and 7 is 0. Capacity 6 fails this check.
        check((capacity and mask) == 0) // capacity must be a power of 2
    }

    /**
     * Adds last item to this queue. Returns:
     *   * 0 -- added;
     *   * 1 -- this instance is full or frozen;
     *   * 2 -- this instance is closed.
     */
    fun tryAddLast(element: E): Int {
        while (true) {
            val state = STATE_UPDATER.get(this)
            // If the queue is frozen or closed, closed takes precedence and is reported as 2.
            if (state and 0x3000000000000000L != 0L) {
                return if (state and 0x2000000000000000L != 0L) 2 else 1
            }
            val head = (state and 0x3fffffffL).toInt()
            val tail = ((state and 0x0fffffffc0000000L) shr 30).toInt()
            val mask = this.mask
            // Example: with capacity 8 and head 0, the queue counts as full at tail 6, so it holds
            // at most capacity - 2 elements.
            if ((tail + 2) and mask == head and mask) return 1 // full
            if (!singleConsumer && array.get(tail and mask) != null) {
                // the tail slot is still taken: spin only while a large queue is at most half full
                if (capacity >= 1024 && ((tail - head) and 0x3fffffff) <= capacity shr 1) continue
                return 1
            }
            // The tail wraps at 2^30 so it never spills into the flag bits.
            val newTail = (tail + 1) and 0x3fffffff
            // The CAS reserves the slot before the element is written, so a consumer can briefly
            // see null there.
            if (STATE_UPDATER.compareAndSet(this, state, (state and 0x0fffffffc0000000L.inv()) or (newTail.toLong() shl 30))) {
                array.set(tail and mask, element)
                // the queue may have been frozen meanwhile: put the element into the next queue too
                var cur: LockFreeQueue<E> = this
                while (STATE_UPDATER.get(cur) and 0x1000000000000000L != 0L) {
                    val next = cur.allocateNext()
                    val marker = next.array.get(next.mask and tail)
                    // The element is copied only if the slot still holds this index's marker,
                    // meaning nobody has filled it yet.
                    if (marker is IndexMarker && marker.index == tail) {
                        next.array.set(next.mask and tail, element)
                        cur = next
                    } else {
                        break
                    }
                }
                return 0
            }
        }
    }

    fun close(): Boolean {
        var state: Long
        do {
            state = STATE_UPDATER.get(this)
            if (state and 0x2000000000000000L != 0L) return true
            // A frozen queue cannot be closed, so the caller has to close the next queue instead.
            if (state and 0x1000000000000000L != 0L) return false
        } while (!STATE_UPDATER.compareAndSet(this, state, state or 0x2000000000000000L))
        return true
    }

    fun allocateNext(): LockFreeQueue<E> {
        // Mark this queue as frozen (finished) so that offer operations know for sure we've moved on to the next queue
        var state = 0L
        while (true) {
            state = STATE_UPDATER.get(this)
            // Freezing is idempotent, and an already frozen queue is left as it is.
            if (state and 0x1000000000000000L != 0L) break
            val frozenState = state or 0x1000000000000000L
            if (STATE_UPDATER.compareAndSet(this, state, frozenState)) {
                state = frozenState
                break
            }
        }
        // Allocate the new next queue of doubled capacity to reduce the number of future allocations
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val next = NEXT_UPDATER.get(this) as LockFreeQueue<E>?
            if (next != null) return next
            // Each new queue doubles the capacity, e.g. 16 becomes 32.
            val newQueue = LockFreeQueue<E>(capacity * 2, singleConsumer)
            var index = (state and 0x3fffffffL).toInt()
            val tail = ((state and 0x0fffffffc0000000L) shr 30).toInt()
            // Copy pending elements over; empty slots get an index marker
            while (true) {
                val slot = index and mask
                // Slots that were reserved but not yet written get an IndexMarker, which their
                // producer later replaces.
                if (slot == (mask and tail)) break
                newQueue.array.set(newQueue.mask and index, array.get(slot) ?: IndexMarker(index))
                index++
            }
            // The new queue keeps the same head, tail and closed bit, but is not frozen.
            STATE_UPDATER.set(newQueue, state and 0x1000000000000000L.inv())
            // This loop ends when the CAS wins or another thread has installed a queue. The outer
            // loop then returns whichever queue is set.
            while (!NEXT_UPDATER.compareAndSet(this, null, newQueue) && NEXT_UPDATER.get(this) == null) {
            }
        }
    }

    fun removeFirstOrNull(): Any? {
        while (true) {
            val state = STATE_UPDATER.get(this)
            // REMOVE_FROZEN tells the caller to continue in the next queue.
            if (state and 0x1000000000000000L != 0L) return REMOVE_FROZEN
            val head = (state and 0x3fffffffL).toInt()
            val mask = this.mask
            if (((state and 0x0fffffffc0000000L) shr 30).toInt() and mask == head and mask) return null // empty
            val element = array.get(head and mask)
            if (element == null) {
                if (singleConsumer) return null // empty
                continue // retry
            }
            // A marker means the slot is reserved but not yet written, so it is reported as empty.
            if (element is IndexMarker) return null
            val newHead = ((head + 1) and 0x3fffffff).toLong()
            if (STATE_UPDATER.compareAndSet(this, state, (state and 0x3fffffffL.inv()) or newHead)) {
                // The slot is cleared after head moves, because producers check for null before
                // reusing it.
                array.set(this.mask and head, null)
                return element
            }
            if (singleConsumer) {
                // move the head forward, following the chain of queues while they are frozen
                var cur: LockFreeQueue<E> = this
                while (true) {
                    val curState = STATE_UPDATER.get(cur)
                    val curHead = (curState and 0x3fffffffL).toInt()
                    if (curState and 0x1000000000000000L != 0L) {
                        cur = cur.allocateNext()
                    } else if (STATE_UPDATER.compareAndSet(cur, curState, (curState and 0x3fffffffL.inv()) or newHead)) {
                        cur.array.set(cur.mask and curHead, null)
                        return element
                    }
                }
            }
        }
    }

    class IndexMarker(@JvmField val index: Int)

    companion object {
        @JvmField
        val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_next")
        @JvmField
        val STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(LockFreeQueue::class.java, "_state")
        @JvmField
        val REMOVE_FROZEN = Symbol("REMOVE_FROZEN", 2)
    }
}

package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * One pointer adds 1 shl 16 = 65536. cleaned must stay below that, or it spills into the pointer
 * count.
 */
public abstract class AbstractSegment<S : AbstractSegment<S>>(
    @JvmField public val id: Long,
    prev: S?,
    pointers: Int
) : Segment<S>(prev), Cancellable {
    /**
     * The bits from [POINTERS_SHIFT] upwards count the pointers to this segment,
     * the lower bits count the cleaned slots. Updated only through [UPDATER].
     */
    @Volatile
    private var cleanedAndPointers: Int = pointers shl POINTERS_SHIFT

    /**
     * Number of slots in this segment.
     */
    public abstract val maxSlots: Int

    /**
     * The whole value equals maxSlots only when there are no pointers and every slot is cleaned.
     */
    public final override val isRemoved: Boolean get() = UPDATER.get(this) == maxSlots && nextSegment() != null

    public fun decrementPointers(): Boolean {
        // Returns true when this drops the last pointer after every slot is cleaned and a next
        // segment exists.
        val r = UPDATER.addAndGet(this, -(1 shl POINTERS_SHIFT))
        if((r == maxSlots) && nextSegment() != null) return true
        return false
    }

    public fun markSlotCleaned() {
        // Adds one to the cleaned-slot count in the low bits. It does not add a pointer. Reaching
        // maxSlots with no pointers removes the segment.
        val r = UPDATER.incrementAndGet(this)
        if(r == maxSlots) remove()
    }

    public fun tryIncrementPointers(): Boolean {
        while (true) {
            // If this segment is already removed, bail out.
            val p = UPDATER.get(this)
            if((p == maxSlots) && nextSegment() != null) return false
            // Increment the number of pointers.
            if(UPDATER.compareAndSet(this, p, p + (1 shl POINTERS_SHIFT))) return true
        }
    }

    /**
     * Invoked when the slot at [index] is cancelled.
     */
    public abstract fun onSlotCancelled(index: Int, context: ExecutionContext)

    companion object {
        @JvmField
        val UPDATER = AtomicIntegerFieldUpdater.newUpdater(AbstractSegment::class.java, "cleanedAndPointers")
        private const val POINTERS_SHIFT = 0x10
    }
}

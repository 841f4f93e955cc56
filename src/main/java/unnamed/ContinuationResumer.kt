/*
 * Function object called with a cancellation cause: it calls the cancellation callback, then
 * closes the held channel and drains it. The close runs as compare-and-set loops on the channel
 * core in a fixed order: first the close cause, then the status bits of the senders counter, then
 * completeClose, and then the close handler, but only when this call stored the cause. Afterwards
 * it repeatedly receives from the core without waiting and passes each element it gets to the
 * undelivered-element callback with the same cause, stopping at the first failed or null result.
 */
package unnamed

class ContinuationResumer(
    onCancellation: CancellationCallback,
    channel: ChannelHolder<Any?>,
    onUndeliveredElement: UndeliveredElementCallback
) : (Throwable) -> Unit {
    /**
     * Runs first on every invocation, before the channel core is touched.
     */
    val onCancellation: (Throwable) -> Unit = onCancellation
    val channel: ChannelHolder<Any?> = channel

    /**
     * Stored as a two-argument function that takes an element and the cause, and called once for
     * each element the drain takes out.
     */
    @Suppress("UNCHECKED_CAST")
    val onUndeliveredElement: (Any?, Throwable) -> Unit =
        onUndeliveredElement as (Any?, Throwable) -> Unit

    override fun invoke(cause: Throwable) {
        onCancellation(cause)
        val core = channel.core
        // Store the close cause unless another one is already set
        val closeCause = SegmentChannel.CLOSE_CAUSE
        // True only when this call stored the cause, and only then does the close handler below
        // run.
        var closedByUs = false
        // The compare-and-set succeeds only while the slot still holds NO_CLOSE_CAUSE, and the
        // loop stops as soon as any cause is present, so an earlier cause is kept.
        while (true) {
            if (closeCause.compareAndSet(core, ChannelSymbols.NO_CLOSE_CAUSE, cause)) {
                closedByUs = true
                break
            }
            if (closeCause.get(core) !== ChannelSymbols.NO_CLOSE_CAUSE) {
                break
            }
        }
        // Advance the close status kept in the top bits of the senders counter
        val sendersAndStatus = SegmentChannel.SENDERS_AND_STATUS
        while (true) {
            val current = sendersAndStatus.get(core)
            // The top four bits hold the status: 0 becomes 2 and 1 becomes 3, and any other status
            // is left alone and the loop ends.
            val status = when ((current shr 60).toInt()) {
                0 -> 2
                1 -> 3
                else -> break
            }
            // The mask keeps the low 60 bits, which hold the sender count, and replaces only the
            // status; for current = (1 shl 60) + 5 the new value is (3 shl 60) + 5. A failed
            // compare-and-set retries with a fresh read.
            if (sendersAndStatus.compareAndSet(core, current, (current and 0xfffffffffffffffL) + (status.toLong() shl 60))) {
                break
            }
        }
        core.completeClose()
        if (closedByUs) {
            // Mark the close handler as used and run it if one was installed
            val closeHandler = SegmentChannel.CLOSE_HANDLER
            while (true) {
                val handler = closeHandler.get(core)
                // A missing handler is replaced by CLOSE_HANDLER_CLOSED and a present one by
                // CLOSE_HANDLER_INVOKED, and the handler is invoked with the core's close cause
                // only after its own compare-and-set wins.
                val marker = if (handler == null) ChannelSymbols.CLOSE_HANDLER_CLOSED else ChannelSymbols.CLOSE_HANDLER_INVOKED
                if (closeHandler.compareAndSet(core, handler, marker)) {
                    if (handler != null) {
                        @Suppress("UNCHECKED_CAST")
                        (handler as (Throwable?) -> Unit).invoke(core.closeCause())
                    }
                    break
                }
            }
        }
        // Hand every element still buffered in the channel to onUndeliveredElement
        while (true) {
            val queue = channel.core
            val receivers = SegmentChannel.RECEIVERS.get(queue)
            val senders = SegmentChannel.SENDERS_AND_STATUS.get(queue)
            var element: Any? = run receive@{
                if (queue.isClosed(senders, true)) {
                    return@receive ReceiveResult.Closed(queue.closeCause())
                }
                // No element is waiting once receivers reaches the low-60-bit sender count; for
                // example, receivers 7 and senders (2 shl 60) + 7 give FAILED.
                if (receivers >= (senders and 0xfffffffffffffffL)) {
                    return@receive ReceiveResult.FAILED
                }
                val interrupted = ChannelSymbols.INTERRUPTED_RECEIVE
                @Suppress("UNCHECKED_CAST")
                var segment = SegmentChannel.RECEIVE_SEGMENT.get(queue) as CellSegment<Any?>
                while (!queue.isClosed(SegmentChannel.SENDERS_AND_STATUS.get(queue), true)) {
                    // Claims the next receive index atomically and splits it into segment and
                    // cell; with a segment size of 32, index 70 would give segment 2, cell 6.
                    val index = SegmentChannel.RECEIVERS.getAndIncrement(queue)
                    val segmentSize = ChannelSymbols.SEGMENT_SIZE.toLong()
                    val segmentId = index / segmentSize
                    val cellIndex = (index % segmentSize).toInt()
                    val target = if (segment.id != segmentId) {
                        // A null from findReceiveSegment skips to the next index without touching
                        // a cell.
                        queue.findReceiveSegment(segmentId, segment) ?: continue
                    } else {
                        segment
                    }
                    val cell = queue.updateCellOnReceive(target, cellIndex, index, interrupted)
                    // A suspended cell held no element: the receive is registered for cancellation
                    // when the marker supports it, completed as interrupted, the slot cleaned, and
                    // FAILED returned.
                    if (cell === ChannelSymbols.CELL_SUSPENDED) {
                        ((interrupted as Any) as? CancellableWaiter)?.registerCancellation(target, cellIndex)
                        queue.completeInterruptedReceive(index)
                        target.markSlotCleaned()
                        return@receive ReceiveResult.FAILED
                    }
                    if (cell === ChannelSymbols.CELL_FAILED) {
                        // Earlier segments are released only while the index is still below the
                        // sender count; the loop then retries from this segment.
                        if (index < queue.sendersCounter()) {
                            target.releasePrevious()
                        }
                        segment = target
                        continue
                    }
                    if (cell === ChannelSymbols.CELL_SUSPENDED_NO_WAITER) {
                        throw IllegalStateException("unexpected")
                    }
                    target.releasePrevious()
                    return@receive cell
                }
                // Reached only when the core reports closed before a cell yields an element.
                ReceiveResult.Closed(queue.closeCause())
            }
            // Any failed result becomes null and ends the drain; every other result is treated as
            // an element.
            if (element is ReceiveResult.Failed) {
                element = null
            }
            if (element == null) {
                break
            }
            onUndeliveredElement(element, cause)
        }
    }
}

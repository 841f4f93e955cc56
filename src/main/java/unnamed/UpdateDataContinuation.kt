/*
 * Holds the suspended locals of SingleProcessDataStore.Api.updateData between resumptions. When
 * resumed, invokeSuspend stores the result, marks labelState and calls updateData again with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

class UpdateDataContinuation(
    @JvmField val continuation: SingleProcessDataStore.Api,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var ownerRef: Any? = null
    @JvmField
    var dataRef: Any? = null
    @JvmField
    var transformRef: Any? = null
    @JvmField
    var mutex: Mutex? = null
    @JvmField
    var store: SingleProcessDataStore? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var labelState: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting bit 31 makes labelState negative while the label stays in the lower bits.
        labelState = labelState or Int.MIN_VALUE
        return continuation.updateData(null, this)
    }
}

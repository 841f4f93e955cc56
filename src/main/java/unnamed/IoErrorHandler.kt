/*
 * A one-argument callback that records any IOException by setting owner.ioFailed to true.
 */
package unnamed

import java.io.IOException
import kotlin.jvm.internal.Lambda

class IoErrorHandler(@JvmField val owner: DataStoreOwner) :
    Lambda<Unit>(1),
    Function1<IOException, Unit> {
    override fun invoke(it: IOException) {
        owner.ioFailed = true
    }
}

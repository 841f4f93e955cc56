/*
 * Interface whose companion exposes initialValue, zero, as a static Java field.
 */
package unnamed

interface Defaults {
    companion object {
        @JvmField
        val initialValue: Int = 0
    }
}

/*
 * Exposes one shared DefaultConfig instance, created once when this object first loads.
 */
package unnamed

object DefaultConfigHolder {
    @JvmField
    val DEFAULT_CONFIG = DefaultConfig()
}

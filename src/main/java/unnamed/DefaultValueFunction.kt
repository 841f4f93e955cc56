/*
 * A zero-argument singleton function whose every call returns DefaultValues.DEFAULT.
 */
package unnamed

object DefaultValueFunction : ArityLambda(0), ValueSupplier {
    override fun invoke(): Any? = DefaultValues.DEFAULT
}

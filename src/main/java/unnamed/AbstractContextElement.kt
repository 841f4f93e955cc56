/*
 * Base for a context element that acts as its own one-entry context, keyed by the key given to the
 * constructor.
 */
package unnamed

abstract class AbstractContextElement(
  override val key: Context.Key<*>
) : Context.Element {
  /**
   * Folding a lone element applies operation exactly once, to initial and this.
   */
  override fun <R> fold(initial: R, operation: BinaryFunction<in R, in Context.Element, out R>): R =
    operation.invoke(initial, this)

  override fun <E : Context.Element> get(key: Context.Key<E>): E? = super.get(key)

  override fun minusKey(key: Context.Key<*>): Context = super.minusKey(key)

  override fun plus(context: Context): Context = super.plus(context)
}

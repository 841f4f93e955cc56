/*
 * Base for filters that decide whether a Filterable value matches.
 */
package unnamed

abstract class ValueFilter<F>
{
    abstract fun matches(value : Filterable) : Boolean
}

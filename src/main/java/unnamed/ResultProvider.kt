/*
 * Supplies a value of type R whenever call is invoked.
 */
package unnamed

interface ResultProvider<out R>
{
    fun call() : R
}

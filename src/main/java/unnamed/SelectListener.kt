/*
 * A callback that receives the chosen item and its index in the list.
 */
package unnamed

/** Told which item of a list was picked. */
interface SelectListener<T> {
    fun onItemSelected(data: T, position: Int)
}

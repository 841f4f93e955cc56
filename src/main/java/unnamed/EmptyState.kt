/*
 * Incomplete state with no node list, printed as Empty{Active} or Empty{New} depending on
 * isActive.
 */
package unnamed

class EmptyState(private val isActive: Boolean) : IncompleteState {
    override fun isActive(): Boolean = isActive
    override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
    override fun nodeList(): StateNodeList? = null
}

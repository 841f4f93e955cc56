/*
 * Iterable of names whose iterator is a new ElementNameIterator over the descriptor.
 */
package unnamed

class StringSequence(val descriptor: MemberInfo) : Iterable<String> {
    override fun iterator(): Iterator<String> = ElementNameIterator(descriptor)
}

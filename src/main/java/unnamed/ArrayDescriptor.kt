/*
 * Collection descriptor that always reports the Kotlin array type as its type name.
 */
package unnamed

class ArrayDescriptor(elementDesc: MemberInfo) : CollectionDescriptor(elementDesc) {
    override val typeName: String get() = "kotlin.Array"
}

/*
 * Object stream that resolves only numbers, strings, Boolean, arrays and listed classes, and fails
 * with IOException for anything else; a null list allows every class.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

class AllowlistObjectInputStream(
    `in`: InputStream?,
    private val allowed: List<Class<*>?>?
) : ObjectInputStream(`in`) {
    @Throws(IOException::class, ClassNotFoundException::class)
    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
        // The superclass resolves first, so a class missing from the classpath still throws
        // ClassNotFoundException.
        val c = super.resolveClass(desc)
        if (allowed != null && !Number::class.java.isAssignableFrom(c)
            && c != String::class.java && c != Boolean::class.javaObjectType
            && !c.isArray
            && !allowed.contains(c)
        ) {
            throw IOException("Deserialization is not allowed for " + desc.name)
        }
        return c
    }
}

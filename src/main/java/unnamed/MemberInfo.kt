/*
 * Declares read access to a named member: its parameters by index or by name, their optionality
 * and annotations, and whether it is varargs or optional, plus its kind.
 */
package unnamed

import java.lang.annotation.Annotation

interface MemberInfo {
    val name: String


    val parameterCount: Int


    fun getParameterName(index: Int): String

    fun indexOfName(name: String): Int

    fun isParameterOptional(index: Int): Boolean

    fun getParameter(index: Int): MemberInfo

    fun getParameterAnnotations(index: Int): List<Annotation>

    val annotations: List<Annotation>

    val isVarargs: Boolean

    val isOptional: Boolean

    val kind: MemberKind
}

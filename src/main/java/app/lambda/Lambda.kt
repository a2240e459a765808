/*
 * Serializable function-object base whose toString prints its first generic interface, minus the
 * kotlin.jvm.functions prefix.
 */
package app.lambda

import java.io.Serializable

public abstract class Lambda(val arity: Int) : Serializable {
    override fun toString(): String {
        var s = javaClass.genericInterfaces[0].toString()
        if (s.startsWith("kotlin.jvm.functions.")) {
            s = s.substring(21)
        }
        return s
    }
}

/*
 * Looks up Throwable's public addSuppressed(Throwable) and getSuppressed methods by reflection
 * once, when the object is first used, leaving null for any not found.
 */
package suppression

import java.lang.reflect.Method

internal object SuppressionMethods {
    private val methods = Throwable::class.java.methods

    val addSuppressedMethod: Method? =
        methods.firstOrNull { method ->
            method.name == "addSuppressed" &&
                method.parameterTypes.singleOrNull() == Throwable::class.java
        }

    val getSuppressedMethod: Method? =
        methods.firstOrNull { method -> method.name == "getSuppressed" }
}

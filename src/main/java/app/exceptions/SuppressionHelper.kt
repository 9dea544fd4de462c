/*
 * Adds a suppressed exception to a cause by calling Throwable.addSuppressed through reflection.
 * The method is looked up once, when the nested Throwable_addSuppressed object initializes. If no
 * addSuppressed method taking a single Throwable is found, factory stays null and addSuppressed
 * does nothing.
 */
package app.exceptions

import java.lang.reflect.Method

open class SuppressionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        Throwable_addSuppressed.factory?.invoke(cause, exception)
    }

    object Throwable_addSuppressed {
        @JvmField
        val factory: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            factory = throwableMethods.firstOrNull { method ->
                method.name == "addSuppressed" &&
                    method.parameterTypes.singleOrNull() == Throwable::class.java
            }
            // The result of this lookup is not kept.
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}

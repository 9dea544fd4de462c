/*
 * Sealed optional-value type whose cases expose their content through unwrap or getOrNull.
 */
package option

sealed class Option<out T> {

    abstract fun unwrap(): T

    abstract fun getOrNull(): T?
}

package app.common

/**
 * Read-only source exposing a single value of covariant type T.
 */
interface ValueProvider<out T> {
    val value: T
}

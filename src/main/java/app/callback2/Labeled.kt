/*
 * Declares a read-only text label for implementers to expose.
 */
package app.callback2

interface Labeled<R> {
    val label: String
}

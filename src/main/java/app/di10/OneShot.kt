/*
 * Passes the wrapped value only to the first runOnce block; later calls do nothing.
 */
package app.di10

internal class OneShot<T>(private val v: T) {
    private var executed = false

    fun runOnce(block: (T) -> Unit) {
        if (!executed) {
            executed = true
            block.invoke(v)
        }
    }
}

package app.callback2

import app.function.Function0

/**
 * Readable as a property or callable with no arguments; dispose() is declared alongside.
 */
interface Valued<V> : KProperty<V>, Function0<V> {

    override fun get(): V

    fun dispose()
}

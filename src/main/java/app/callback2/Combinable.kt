package app.callback2

import app.function.Function2

/**
 * A two-argument function also readable as a property; release() is declared alongside.
 */
interface Combinable<D, E, V> : KProperty<V>, Function2<D, E, V> {

    fun release()
}

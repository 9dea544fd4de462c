package app.callback2

import app.function.Function1

/**
 * A one-argument function also readable as a property; reset() is separate from get(input).
 */
interface Collection2<T, V> : KProperty<V>, Function1<T, V> {

    fun reset()

    override fun get(input: T): V
}

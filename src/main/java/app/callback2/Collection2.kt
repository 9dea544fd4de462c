/*
 * Combines a one-receiver property with a one-argument function, plus a reset step.
 */
package app.callback2

import kotlin.reflect.KProperty1

interface Collection2<T, V> : KProperty1<T, V>, Function1<T, V> {

    fun reset()

    override fun get(input: T): V
}

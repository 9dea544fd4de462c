/*
 * Combines a receiver-less property with a no-argument function, plus a dispose step.
 */
package app.callback2

import kotlin.reflect.KProperty0

interface Valued<V> : KProperty0<V>, Function0<V> {

    override fun get(): V

    fun dispose()
}

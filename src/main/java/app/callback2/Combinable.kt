/*
 * Combines a two-receiver property with a two-argument function, plus a release step.
 */
package app.callback2

import kotlin.reflect.KProperty2

interface Combinable<D, E, V> : KProperty2<D, E, V>, Function2<D, E, V> {

    fun release()
}

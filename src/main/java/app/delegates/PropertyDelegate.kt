/*
 * Read-only delegate contract: getValue returns V for a receiver of type T.
 */
package app.delegates

import kotlin.reflect.KProperty

internal interface PropertyDelegate<T, out V> {

  fun getValue(thisRef: T, property: KProperty<*>): V
}

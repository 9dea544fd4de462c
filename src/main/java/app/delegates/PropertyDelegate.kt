package app.delegates

import kotlin.reflect.KProperty as h_2

/**
 * Read-only delegate; V is covariant, so subtype delegates fit supertype slots.
 */
internal interface PropertyDelegate<T, out V> {

  fun getValue(thisRef: T, property: h_2<*>): V
}

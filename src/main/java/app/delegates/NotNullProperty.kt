/*
 * Delegate whose value is assigned directly through value; reading it while still null throws
 * IllegalStateException naming the property.
 */
package app.delegates

import kotlin.reflect.KProperty

internal class NotNullProperty<T : Any> : PropertyDelegate<Any?, T> {

  var value: T? = null

  override fun getValue(thisRef: Any?, property: KProperty<*>): T {
    return checkNotNull(value) { "Property ${property.name} should be initialized before get." }
  }

  override fun toString(): String = buildString {
    append("NotNullProperty(")
    // Copied to a local so the mutable property can be smart-cast.
    val value = value
    append(if (value != null) "value=$value" else "value not initialized yet")
    append(')')
  }
}

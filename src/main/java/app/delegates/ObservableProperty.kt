/*
 * Delegate that keeps a value and reports each write to afterChange with the old and new values;
 * the new value is stored first, so afterChange reads it back.
 */
package app.delegates

import kotlin.reflect.KProperty

internal abstract class ObservableProperty<V>(initialValue: V) : PropertyDelegate<Any?, V> {
  var value = initialValue

  override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

  fun setValue(value: V, property: KProperty<*>) {
    val oldValue = this.value
    this.value = value
    afterChange(oldValue, value, property)
  }

  override fun toString(): String = "ObservableProperty(value=$value)"

  abstract fun afterChange(oldValue: V, newValue: V, property: KProperty<*>)
}

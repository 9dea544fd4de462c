/*
 * Property delegate over one storage key that reads and writes through caller-supplied getter and
 * setter lambdas; the base write targets only the regular key, so a stored override still shadows
 * it on read.
 */
package ru.dalvoza.data.storage

import kotlin.reflect.KProperty

open class PreferenceDelegate<T>(
    private val keyValueStorage: KeyValueStorage,
    private val key: String,
    val getter: (String) -> T,
    val setter: (String, T) -> Unit
) {

    /**
     * For key "limit" this is "override_limit".
     */
    private val overrideKey = "override_$key"

    // A value stored under the override key takes precedence over the regular one.
    protected fun read(): T {
        return if (keyValueStorage.contains(overrideKey)) {
            getter(overrideKey)
        } else {
            getter(key)
        }
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = read()

    open fun write(value: T) {
        setter(key, value)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        write(value)
    }

}

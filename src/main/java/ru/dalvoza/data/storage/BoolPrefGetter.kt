/*
 * Reads a Boolean by its stored key, returning the default given at construction when absent.
 */
package ru.dalvoza.data.storage

internal class BoolPrefGetter(private val keyValueStorage: KeyValueStorage, private val defaultValue: Boolean) : (String) -> Boolean {

    override fun invoke(realKey: String): Boolean {
        return keyValueStorage.getBoolean(realKey, defaultValue)
    }

}

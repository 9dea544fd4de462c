/*
 * Reads a String by key, returning an empty string, never null, when no value is found.
 */
package ru.dalvoza.data.storage

internal class StringPrefGetter(private val keyValueStorage: KeyValueStorage) : (String) -> String {

    private val defaultValue = ""

    override fun invoke(realKey: String): String {
        return keyValueStorage.getString(realKey, defaultValue) ?: defaultValue
    }

}

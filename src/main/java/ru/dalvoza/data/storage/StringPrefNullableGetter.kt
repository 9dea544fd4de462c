/*
 * Reads a String by key, returning null when no value is stored.
 */
package ru.dalvoza.data.storage

internal class StringPrefNullableGetter(private val keyValueStorage: KeyValueStorage) : (String) -> String? {

    override fun invoke(realKey: String): String? {
        return keyValueStorage.getString(realKey, null)
    }

}

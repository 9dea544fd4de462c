/*
 * Reads a Long by its stored key, returning 0 when the key is absent.
 */
package ru.dalvoza.data.storage

internal class LongPrefGetter(private val keyValueStorage: KeyValueStorage) : (String) -> Long {

    private val defaultValue = 0L

    override fun invoke(realKey: String): Long {
        return keyValueStorage.getLong(realKey, defaultValue)
    }

}

/*
 * Reads a Long by its stored key, or null when the key is absent.
 */
package ru.dalvoza.data.storage

internal class LongPrefNullableGetter(private val keyValueStorage: KeyValueStorage) : (String) -> Long? {

    override fun invoke(realKey: String): Long? {
        return keyValueStorage.getLongOrNull(realKey)
    }

}

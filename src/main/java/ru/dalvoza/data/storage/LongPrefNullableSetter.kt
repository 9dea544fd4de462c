/*
 * Writes a Long under its key; a null value removes the key.
 */
package ru.dalvoza.data.storage

internal class LongPrefNullableSetter(private val keyValueStorage: KeyValueStorage) : (String, Long?) -> Unit {

    override fun invoke(realKey: String, value: Long?) {
        keyValueStorage.putLongNullable(realKey, value)
    }

}

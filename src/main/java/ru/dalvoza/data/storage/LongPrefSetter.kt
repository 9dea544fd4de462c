/*
 * Writes a Long under its key; KeyValueStorageImpl stores null as 0.
 */
package ru.dalvoza.data.storage

internal class LongPrefSetter(private val keyValueStorage: KeyValueStorage) : (String, Long?) -> Unit {

    override fun invoke(realKey: String, value: Long?) {
        keyValueStorage.putLong(realKey, value)
    }

}

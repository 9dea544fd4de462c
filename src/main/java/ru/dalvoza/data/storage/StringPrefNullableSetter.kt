/*
 * Writes a String under its key; a null value removes the key.
 */
package ru.dalvoza.data.storage

internal class StringPrefNullableSetter(private val keyValueStorage: KeyValueStorage) : (String, String?) -> Unit {

    override fun invoke(realKey: String, value: String?) {
        keyValueStorage.putStringNullable(realKey, value)
    }

}

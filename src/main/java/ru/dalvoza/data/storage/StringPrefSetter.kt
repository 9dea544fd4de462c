/*
 * Writes a String under its key, passing a null value to putString unchanged.
 */
package ru.dalvoza.data.storage

internal class StringPrefSetter(private val keyValueStorage: KeyValueStorage) : (String, String?) -> Unit {

    override fun invoke(realKey: String, value: String?) {
        keyValueStorage.putString(realKey, value)
    }

}

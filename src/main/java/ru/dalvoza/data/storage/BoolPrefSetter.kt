/*
 * Writes a nullable Boolean under its key; KeyValueStorageImpl stores a null value as false.
 */
package ru.dalvoza.data.storage

internal class BoolPrefSetter(private val keyValueStorage: KeyValueStorage) : (String, Boolean?) -> Unit {

    override fun invoke(realKey: String, value: Boolean?) {
        keyValueStorage.putBoolean(realKey, value)
    }

}

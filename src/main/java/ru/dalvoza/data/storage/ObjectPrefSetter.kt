/*
 * Writes an object under its key as JSON through the type token; a null value removes the key.
 */
package ru.dalvoza.data.storage

import com.google.gson.reflect.TypeToken

internal class ObjectPrefSetter(
    private val keyValueStorage: KeyValueStorage,
    private val typeToken: TypeToken<Any>
) : (String, Any?) -> Unit {

    override fun invoke(realKey: String, value: Any?) {
        keyValueStorage.putObject(realKey, value, typeToken)
    }

}

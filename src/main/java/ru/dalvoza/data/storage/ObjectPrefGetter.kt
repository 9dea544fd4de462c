/*
 * Reads a JSON object by key through the type token; an absent key, an empty string or a null
 * result returns the default.
 */
package ru.dalvoza.data.storage

import com.google.gson.reflect.TypeToken
import java.io.Serializable

internal class ObjectPrefGetter(
    private val keyValueStorage: KeyValueStorage,
    private val typeToken: TypeToken<Any>,
    private val defaultValue: Serializable
) : (String) -> Any {

    override fun invoke(realKey: String): Any {
        keyValueStorage.getObject(realKey, typeToken)?.let { return it }
        return defaultValue
    }

}

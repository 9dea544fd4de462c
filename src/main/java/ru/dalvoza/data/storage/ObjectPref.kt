/*
 * Stores a typed object under a key through the storage's getObject and putObject with one type
 * token; a null read yields the default value.
 */
package ru.dalvoza.data.storage

import com.google.gson.reflect.TypeToken

class ObjectPref<T : Any>(
    private val keyValueStorage: KeyValueStorage,
    typeToken: TypeToken<T>,
    key: String,
    defaultValue: T
) : NonNullablePropertyDelegate<T>(
    keyValueStorage,
    key,
    getter = { storageKey -> keyValueStorage.getObject(storageKey, typeToken) ?: defaultValue },
    setter = { storageKey, value -> keyValueStorage.putObject(storageKey, value, typeToken) }
)

package ru.dalvoza.data.storage

import com.google.gson.reflect.TypeToken

/**
 * A property stored under [key] as JSON; reads [defaultValue] until something is written.
 */
inline fun <reified T : Any> KeyValueStorage.objectPref(key: String, defaultValue: T): ObjectPref<T> =
    ObjectPref(this, object : TypeToken<T>() {}, key, defaultValue)

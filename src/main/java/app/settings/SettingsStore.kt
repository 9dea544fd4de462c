/*
 * Read-only settings access by key; object and string lookups may return null, and booleans take a
 * default.
 */
package app.settings

import com.google.gson.reflect.TypeToken

interface SettingsStore {

    fun <T : Any> getObject(key: String, type: TypeToken<out T>): T?

    fun getString(key: String): String?

    fun getAuthToken(): String

    fun getVersionCode(): Int

    fun getBoolean(key: String, default: Boolean): Boolean
}

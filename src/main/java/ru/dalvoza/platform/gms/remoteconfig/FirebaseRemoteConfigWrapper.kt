/*
 * Reads typed values from remote config for the settings store. Every getter treats a value whose
 * source is 0 as missing. A missing value yields the given default or null, and a value that
 * cannot be converted is logged and replaced the same way. getObject parses the string value as
 * JSON through the serializer.
 */
package ru.dalvoza.platform.gms.remoteconfig

import json.JsonSerializer
import logging.Logger
import app.settings.SettingsStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.reflect.TypeToken

class FirebaseRemoteConfigWrapper(
    private val jsonSerializer: JsonSerializer,
    private val firebaseRemoteConfig: FirebaseRemoteConfig
): SettingsStore {
    /**
     * Falls back to the literal default string when the key has no remote value.
     */
    override fun getAuthToken(): String =
        getOrDefault("ABEKMHOPCTXY1234567890", "support_case_identifier_alphabet") { it.asString() }

    /**
     * Read as a long and truncated to Int, with 6 as the default.
     */
    override fun getVersionCode(): Int =
        getOrDefault(6, "support_case_identifier_length") { it.asLong().toInt() }

    override fun getBoolean(key: String, default: Boolean): Boolean = getOrDefault(default, key) { it.asBoolean() }

    /**
     * Starts from the default and only calls the getter when a remote value exists. A getter
     * exception is logged and leaves the default in place.
     */
    private inline fun <reified T> getOrDefault(default: T, key: String, crossinline getter: (FirebaseRemoteConfigValue) -> T): T {
        var value = default
        val configValue = firebaseRemoteConfig.getValue(key)
        // Source 0 means only the static default is available for the key
        if (configValue.source != 0) {
            try {
                value = getter(configValue)
            } catch (e: Throwable) {
                Logger.e(e)
            }
        }

        return value
    }

    /**
     * Same rule as getOrDefault, with null as the default.
     */
    override fun getString(key: String): String? {
        var value: String? = null
        val configValue = firebaseRemoteConfig.getValue(key)
        if (configValue.source != 0) {
            try {
                value = configValue.asString()
            } catch (e: Throwable) {
                Logger.e(e)
            }
        }
        return value
    }

    override fun <T : Any> getObject(key: String, typeToken: TypeToken<out T>): T? {
        return try {
            val value: String? = getString(key)
            // A missing or empty string gives null without parsing.
            return if (value.isNullOrEmpty())
                null
            else
                @Suppress("UNCHECKED_CAST")
                jsonSerializer.fromJson(value, typeToken as TypeToken<T>)
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }
}

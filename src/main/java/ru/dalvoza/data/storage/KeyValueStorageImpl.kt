/*
 * Implements the storage on Android SharedPreferences, keeping objects as JSON strings made by the
 * injected serializer. Every write opens an editor and finishes with apply(), which updates the
 * in-memory values at once and writes to disk in the background, so a read right after a write
 * sees the new value. Null input is handled differently by each method: some turn it into a
 * default value, while others remove the key. The factory methods return a new wrapper on each
 * call.
 */
package ru.dalvoza.data.storage

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import json.JsonSerializer

class KeyValueStorageImpl(
    val preferences: SharedPreferences,
    val jsonSerializer: JsonSerializer,
) : KeyValueStorage {

    override fun contains(key: String): Boolean {
        return preferences.contains(key)
    }

    override fun putString(key: String, value: String?) {
        preferences.edit()
            .putString(key, value)
            .apply()
    }

    override fun putStringNullable(key: String, value: String?) {
        if (value == null) {
            preferences.edit()
                .remove(key)
                .apply()
        } else {
            preferences.edit()
                .putString(key, value)
                .apply()
        }
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    /**
     * A null value stores 0 and keeps the key, so getLongOrNull later returns 0, not null; use
     * putLongNullable to clear the key.
     */
    override fun putLong(key: String, value: Long?) {
        preferences.edit()
            .putLong(key, value ?: 0L)
            .apply()
    }

    override fun putLongNullable(key: String, value: Long?) {
        if (value == null) {
            preferences.edit()
                .remove(key)
                .apply()
        } else {
            preferences.edit()
                .putLong(key, value)
                .apply()
        }
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun getLongOrNull(key: String): Long? {
        // contains is checked first because getLong cannot tell a missing key from a stored value
        // equal to its default; the 0L fallback is reached only when the key exists.
        return if (!contains(key)) null else preferences.getLong(key, 0L)
    }

    /**
     * Null is written as false, so contains(key) is true after writing null.
     */
    override fun putBoolean(key: String, value: Boolean?) {
        preferences.edit()
            .putBoolean(key, value ?: false)
            .apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    override fun <T> getObject(key: String, typeToken: TypeToken<T>): T? {
        val string = getString(key, null)
        // An absent key and an empty string both give null without calling the serializer.
        return if (string.isNullOrEmpty()) null else jsonSerializer.fromJson<T>(string, typeToken)
    }

    override fun <T> putObject(key: String, value: T?, typeToken: TypeToken<out T>) {
        if (value == null) {
            preferences.edit()
                .remove(key)
                .apply()
        } else {
            putString(key, jsonSerializer.toJson(value, typeToken))
        }
    }

    override fun createStringPrefNullable(key: String): StringPrefNullable {
        return StringPrefNullable(this, key)
    }

    override fun createBoolPref(key: String, defaultValue: Boolean): BoolPref {
        return BoolPref(this, key, defaultValue)
    }

    override fun getLastPhoneNumberPref(): LastPhoneNumberPref {
        return LastPhoneNumberPref(this)
    }

    override fun getTimePref(): TimePref {
        return TimePref(this)
    }

    override fun getNotificationRequestPref(): NotificationRequestPref {
        return NotificationRequestPref(this)
    }
}

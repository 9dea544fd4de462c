/*
 * Declares typed reads and writes over string keys, plus factories that build preference wrappers
 * bound to this storage. In KeyValueStorageImpl, putLong and putBoolean turn null into 0 or false
 * and keep the key. The Nullable variants and putObject remove the key instead, which lets
 * getLongOrNull and contains tell an unset value from a stored one.
 */
package ru.dalvoza.data.storage

import com.google.gson.reflect.TypeToken

interface KeyValueStorage {
    fun contains(key: String): Boolean

    fun getString(key: String, defaultValue: String?): String?

    fun putString(key: String, value: String?)

    // Removes the key when the value is null
    fun putStringNullable(key: String, value: String?)
    fun getLong(key: String, defaultValue: Long): Long
    fun putLong(key: String, value: Long?)

    // Removes the key when the value is null
    fun putLongNullable(key: String, value: Long?)
    /**
     * Null only when the key is absent, not when it holds 0.
     */
    fun getLongOrNull(key: String): Long?

    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun putBoolean(key: String, value: Boolean?)
    fun <T> getObject(key: String, typeToken: TypeToken<T>): T?
    fun <T> putObject(key: String, value: T?, typeToken: TypeToken<out T>)

    fun createStringPrefNullable(key: String): StringPrefNullable
    fun createBoolPref(key: String, defaultValue: Boolean): BoolPref

    fun getLastPhoneNumberPref(): LastPhoneNumberPref
    fun getTimePref(): TimePref
    fun getNotificationRequestPref(): NotificationRequestPref
}

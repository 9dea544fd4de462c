/*
 * Builds device registration storage for the graph by wrapping shared preferences and the JSON
 * serializer in a key-value store, with the logger factory passed alongside. All inputs are pulled
 * from their providers on every get. When the global employee flag is set, a private employee
 * preferences file replaces the injected preferences, so storage built before the flag is set
 * keeps the injected file.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import logging.Logger2
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorageImpl
import serialization.JsonSerializer

internal class SessionStorageProvider(
    private val employeeFlags: EmployeeFlags,
    private val context: javax.inject.Provider<Context>,
    private val sharedPreferences: javax.inject.Provider<SharedPreferences>,
    private val jsonSerializer: javax.inject.Provider<JsonSerializer>,
    private val loggerFactory: javax.inject.Provider<*>,
) : dagger.internal.Factory<DeviceRegistrationStorage> {
    override fun get(): DeviceRegistrationStorage {
        val context = context.get()
        var sharedPreferences = sharedPreferences.get()
        val jsonSerializer = jsonSerializer.get()
        // The provider's type is unchecked; if it yields anything else, this cast throws
        // ClassCastException.
        val loggerFactory = loggerFactory.get() as Logger2.LoggerFactory

        // employees keep their data in a separate preferences file
        if (EmployeeFlags.isEmployee) {
            sharedPreferences = context.getSharedPreferences("employee", Context.MODE_PRIVATE)
        }

        return DeviceRegistrationStorage(
            KeyValueStorageImpl(sharedPreferences, jsonSerializer),
            loggerFactory,
        )
    }
}

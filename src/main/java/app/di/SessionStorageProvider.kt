package app.di

import android.content.Context
import android.content.SharedPreferences
import ru.dalvoza.data.di.common.CommonProviders
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorageImpl
import serialization.JsonSerializer

internal class SessionStorageProvider(
    private val employeeFlags: EmployeeFlags,
    private val context: factory.DependencyProvider<Context>,
    private val sharedPreferences: factory.DependencyProvider<SharedPreferences>,
    private val jsonSerializer: factory.DependencyProvider<JsonSerializer>,
    private val loggerFactory: CommonProviders.LoggerFactoryProvider,
) : factory.Provider<DeviceRegistrationStorage> {
    /**
     * Builds a new storage on every call. The injected preferences are fetched even when the
     * employee file replaces them.
     */
    override fun get(): DeviceRegistrationStorage {
        val context = context.get()
        var sharedPreferences = sharedPreferences.get()
        val jsonSerializer = jsonSerializer.get()
        val loggerFactory = loggerFactory.get()

        // employees keep their data in a separate preferences file
        if (EmployeeFlags.isEmployee) {
            // The flag is read at call time, so storage built before it changes keeps using the
            // other preferences file.
            sharedPreferences = context.getSharedPreferences("employee", Context.MODE_PRIVATE)
        }

        return DeviceRegistrationStorage(
            KeyValueStorageImpl(sharedPreferences, jsonSerializer),
            loggerFactory,
        )
    }
}

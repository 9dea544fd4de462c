package ru.dalvoza.data.di.common

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import core.AppComponent
import dagger.internal.DoubleCheck
import json.JsonSerializer
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.KeyValueStorageImpl

/**
 * Builds the [StorageComponent] of an app variant: the customer keeps its data in the default
 * preferences file, the employee in its own "employee" file. The preferences and the storage over
 * them are made once per component, on first use.
 */
object PreferenceFactory {

    enum class Type(val fileName: String?) {
        CUSTOMER(null),
        EMPLOYEE("employee"),
    }

    @JvmStatic
    fun create(appComponent: AppComponent, type: Type): StorageComponent {
        val module = StorageModule()
        val contextProvider = StorageModule.ContextProvider(appComponent)
        val profileProvider = StorageModule.ProfileProvider(appComponent)
        module.contextProvider = contextProvider
        module.preferencesProvider = DoubleCheck.provider(javax.inject.Provider<SharedPreferences> {
            val context = contextProvider.get() as Context
            val fileName = type.fileName
            if (fileName == null) {
                PreferenceManager.getDefaultSharedPreferences(context)
            } else {
                context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            }
        })
        val preferencesProvider = module.preferencesProvider
        module.storageProvider = DoubleCheck.provider(javax.inject.Provider<KeyValueStorage> {
            KeyValueStorageImpl(preferencesProvider.get(), profileProvider.get() as JsonSerializer)
        })
        return module
    }
}

/*
 * StorageComponent whose two getters delegate to the preferencesProvider and storageProvider
 * fields, with nested providers that adapt the AppComponent getters for Context and JsonSerializer
 * to javax.inject.Provider. The fields are public and mutable and must be assigned before
 * getStorage or getPreferences is called.
 */
package ru.dalvoza.data.di.common;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import json.JsonSerializer;

import ru.dalvoza.data.storage.KeyValueStorage;

public final class StorageModule implements StorageComponent {
    public StorageModule.ContextProvider contextProvider;
    public javax.inject.Provider<SharedPreferences> preferencesProvider;
    public javax.inject.Provider<KeyValueStorage> storageProvider;

    @Override
    public final KeyValueStorage getStorage() {
        // Whatever storageProvider returns is passed through unchecked; unlike the nested
        // providers, no null check is applied here.
        return storageProvider.get();
    }

    @Override
    public final SharedPreferences getPreferences() {
        return preferencesProvider.get();
    }

    public static final class ContextProvider implements javax.inject.Provider {

        public final core.AppComponent appComponent;

        public ContextProvider(core.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            // checkNotNullFromComponent throws NullPointerException if the component returns null,
            // so a returned Context is never null.
            Context context = this.appComponent.getContext();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    public static final class ProfileProvider implements javax.inject.Provider {

        public final core.AppComponent appComponent;

        public ProfileProvider(core.AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            JsonSerializer serializer = this.appComponent.getJsonSerializer();
            Preconditions.checkNotNullFromComponent(serializer);
            return serializer;
        }
    }
}

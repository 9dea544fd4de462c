/*
 * Dagger factory that builds a BarcodeProductCollection from the SharedPreferences and
 * JsonSerializer its two providers supply.
 */
package ru.dalvoza.data.check;

import android.content.SharedPreferences;

import json.JsonSerializer;

public final class BarcodeProductCollectionFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public final javax.inject.Provider<JsonSerializer> jsonSerializerProvider;

    public BarcodeProductCollectionFactory(javax.inject.Provider preferencesProvider, javax.inject.Provider jsonSerializerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.jsonSerializerProvider = jsonSerializerProvider;
    }

    @Override
    public final Object get() {
        // Both providers are queried and a new collection is built on every call; nothing here
        // caches, so any sharing must come from an outer wrapper.
        return new BarcodeProductCollection(preferencesProvider.get(), jsonSerializerProvider.get());
    }
}

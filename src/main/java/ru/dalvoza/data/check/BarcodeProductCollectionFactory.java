package ru.dalvoza.data.check;

import android.content.SharedPreferences;

import json.JsonSerializer;

/**
 * Builds a BarcodeProductCollection from the two stored providers. Every get() re-resolves both
 * providers and returns a new instance; nothing is cached here.
 */
public final class BarcodeProductCollectionFactory implements inject.Factory {

    public final provision.Provider<SharedPreferences> preferencesProvider;

    public final provision.Provider<JsonSerializer> profileProvider;

    public BarcodeProductCollectionFactory(checkdi.CheckComponentImpl.PreferencesProvider preferencesProvider, inject.Provider2 profileProvider) {
        this.preferencesProvider = preferencesProvider;
        this.profileProvider = profileProvider;
    }

    @Override
    public final Object get() {
        return new BarcodeProductCollection(preferencesProvider.get(), profileProvider.get());
    }
}

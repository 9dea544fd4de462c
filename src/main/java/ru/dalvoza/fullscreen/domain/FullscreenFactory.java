/*
 * Creates a FullScreenImageStoreFactory for a list of strings, pairing it with a StoreFactory
 * taken from the held provider.
 */
package ru.dalvoza.fullscreen.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import java.util.List;

public final class FullscreenFactory implements FullScreenImageStoreFactory.Factory {
    public final javax.inject.Provider<StoreFactory> sourceProvider;

    public FullscreenFactory(javax.inject.Provider<StoreFactory> storeFactoryProvider) {
        this.sourceProvider = storeFactoryProvider;
    }

    @Override
    public final FullScreenImageStoreFactory create(List<String> urls) {
        // The store factory is asked for on every create call.
        return new FullScreenImageStoreFactory(this.sourceProvider.get(), urls);
    }
}

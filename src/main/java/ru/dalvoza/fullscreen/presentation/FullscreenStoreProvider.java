package ru.dalvoza.fullscreen.presentation;

import di.ScopeRegistry;

import ru.dalvoza.fullscreen.domain.FullScreenImageStoreFactory;

/**
 * Holds the store factory provider that FullscreenPresenterFactory reads on every create call.
 */
public final class FullscreenStoreProvider {
    public final inject.Provider<FullScreenImageStoreFactory.Factory> storeProvider;

    public FullscreenStoreProvider(final ScopeRegistry storeProvider) {
        this.storeProvider = storeProvider;
    }
}

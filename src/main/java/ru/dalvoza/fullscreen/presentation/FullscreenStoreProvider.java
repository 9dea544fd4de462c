/*
 * Wraps one provider of the fullscreen image store factory, which FullscreenPresenterFactory reads
 * every time it creates a view model.
 */
package ru.dalvoza.fullscreen.presentation;

import ru.dalvoza.fullscreen.domain.FullScreenImageStoreFactory;

public final class FullscreenStoreProvider {
    public final javax.inject.Provider<FullScreenImageStoreFactory.Factory> storeProvider;

    public FullscreenStoreProvider(final javax.inject.Provider<FullScreenImageStoreFactory.Factory> storeProvider) {
        this.storeProvider = storeProvider;
    }
}

/*
 * Builds a FullScreenImageViewModelImpl on each create call. It asks the provider held by the
 * shared FullscreenStoreProvider for a store factory, then passes that factory, the caller's
 * string list and the InstanceKeeper straight to the view model constructor.
 */
package ru.dalvoza.fullscreen.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import java.util.List;

import ru.dalvoza.fullscreen.domain.FullScreenImageStoreFactory;

public final class FullscreenPresenterFactory implements FullScreenImageViewModelImpl.Factory {
    public final FullscreenStoreProvider dependencies;

    public FullscreenPresenterFactory(final FullscreenStoreProvider dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final FullScreenImageViewModelImpl create(final List<String> args, final InstanceKeeper lifecycle) {
        javax.inject.Provider<FullScreenImageStoreFactory.Factory> provider = this.dependencies.storeProvider;
        final FullScreenImageStoreFactory.Factory storeFactory = provider.get();
        return new FullScreenImageViewModelImpl(storeFactory, args, lifecycle);
    }
}

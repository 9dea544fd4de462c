package ru.dalvoza.fullscreen.presentation;

import disposables.DisposableStore;

import java.util.List;

import ru.dalvoza.fullscreen.domain.FullScreenImageStoreFactory;

public final class FullscreenPresenterFactory implements FullScreenImageViewModelImpl.Factory {
    public final FullscreenStoreProvider dependencies;

    public FullscreenPresenterFactory(final FullscreenStoreProvider dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Asks the provider on each call instead of keeping its result, so each view model gets
     * whatever the provider returns at that moment; args and lifecycle pass through unchanged.
     */
    @Override
    public final FullScreenImageViewModelImpl create(final List args, final DisposableStore lifecycle) {
        inject.Provider<FullScreenImageStoreFactory.Factory> provider = this.dependencies.storeProvider;
        final FullScreenImageStoreFactory.Factory storeFactory = provider.get();
        return new FullScreenImageViewModelImpl(storeFactory, args, lifecycle);
    }
}

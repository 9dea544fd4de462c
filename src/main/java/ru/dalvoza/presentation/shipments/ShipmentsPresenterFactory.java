/*
 * Creates a ShipmentsViewModelImpl from a Decompose DefaultComponentContext, a PendingActionState
 * and a RootCommand. It adds the label factory, schedulers and store factory creator held by
 * ShipmentsPresenterDependencies.
 */
package ru.dalvoza.presentation.shipments;

import com.arkivanov.decompose.DefaultComponentContext;

import app.navigation.RootCommand;

public final class ShipmentsPresenterFactory implements ShipmentsViewModelImpl.ShipmentsViewModelFactory {

    public final ShipmentsPresenterDependencies dependencies;

    public ShipmentsPresenterFactory(ShipmentsPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ShipmentsViewModelImpl create(DefaultComponentContext defaultComponentContext,
                                         PendingActionState pendingActionState,
                                         RootCommand openCity) {
        // All three providers are read on every call. The creator itself is passed rather than a
        // built ShipmentsStoreFactory, and the caller's three arguments follow in the order given.
        return new ShipmentsViewModelImpl(
                dependencies.resourceProvider.get(),
                dependencies.schedulers.get(),
                dependencies.storeFactory.get(),
                defaultComponentContext,
                pendingActionState,
                openCity
        );
    }
}

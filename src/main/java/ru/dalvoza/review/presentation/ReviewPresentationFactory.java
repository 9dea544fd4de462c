/*
 * Creates a ReviewPresenter by resolving a store factory provider from
 * ReviewPresentationDependencies. It passes that provider with the caller's InstanceKeeper.
 */
package ru.dalvoza.review.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;
import ru.dalvoza.review.domain.ReviewStoreFactory;

public final class ReviewPresentationFactory implements ReviewPresenter.Factory {
    public final ReviewPresentationDependencies dependencies;

    public ReviewPresentationFactory(final ReviewPresentationDependencies reviewPresentationDependencies) {
        dependencies = reviewPresentationDependencies;
    }

    @Override
    public final ReviewPresenter create(final InstanceKeeper disposableStore) {
        final ReviewPresentationDependencies reviewPresentationDependencies = dependencies;

        ReviewStoreFactory.StoreFactoryProvider storeFactoryProvider = reviewPresentationDependencies.storeFactoryProviderProvider.get();

        // The presenter receives the StoreFactoryProvider, not a store, so any ReviewStoreFactory
        // is built later through its create(). The InstanceKeeper is passed through unchanged.
        return new ReviewPresenter(storeFactoryProvider, disposableStore);
    }
}

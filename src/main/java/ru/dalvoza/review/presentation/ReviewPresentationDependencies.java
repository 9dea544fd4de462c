/*
 * Holds the single provider that ReviewPresentationFactory uses to reach a
 * ReviewStoreFactory.StoreFactoryProvider.
 */
package ru.dalvoza.review.presentation;

import javax.inject.Provider;
import scopes.ScopeRegistry;
import ru.dalvoza.review.domain.ReviewStoreFactory;

public final class ReviewPresentationDependencies {
    public final Provider<ReviewStoreFactory.StoreFactoryProvider> storeFactoryProviderProvider;

    /**
     * The assignment compiles only because ScopeRegistry is assignable to that Provider type.
     */
    public ReviewPresentationDependencies(final ScopeRegistry storeFactoryProviderProvider) {
        this.storeFactoryProviderProvider = storeFactoryProviderProvider;
    }
}

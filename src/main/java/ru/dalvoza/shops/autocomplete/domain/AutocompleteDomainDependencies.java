/*
 * Holds the provider that AutocompleteViewModelFactory uses to obtain an
 * AutocompleteStoreFactory.StoreCreator. A ScopeRegistry is stored as that provider.
 */
package ru.dalvoza.shops.autocomplete.domain;

import javax.inject.Provider;
import scopes.ScopeRegistry;
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStoreFactory;

public final class AutocompleteDomainDependencies {
    public final Provider<AutocompleteStoreFactory.StoreCreator> storeCreatorProvider;

    public AutocompleteDomainDependencies(ScopeRegistry storeCreatorProvider) {
        this.storeCreatorProvider = storeCreatorProvider;
    }
}

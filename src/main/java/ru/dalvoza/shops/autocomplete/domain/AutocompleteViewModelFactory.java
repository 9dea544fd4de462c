/*
 * Creates ShopsAutocompleteViewModelImpl instances. Each call resolves a StoreCreator and passes
 * it with the component context and the string s.
 */
package ru.dalvoza.shops.autocomplete.domain;

import com.arkivanov.decompose.ComponentContext;
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStoreFactory;

public final class AutocompleteViewModelFactory implements ShopsAutocompleteViewModelImpl.Factory {
    public final AutocompleteDomainDependencies dependencies;

    public AutocompleteViewModelFactory(AutocompleteDomainDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ShopsAutocompleteViewModelImpl create(
        ComponentContext componentContext,
        String s) {
        // The StoreCreator, such as AutocompletePresenterFactory, is handed over without being
        // called. Its create(s) builds the store later, inside the view model.
        AutocompleteStoreFactory.StoreCreator storeCreator = dependencies.storeCreatorProvider.get();
        return new ShopsAutocompleteViewModelImpl(storeCreator, componentContext, s);
    }
}

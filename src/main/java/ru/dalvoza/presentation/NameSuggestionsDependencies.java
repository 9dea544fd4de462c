/*
 * Collects the store creator and the ContextBoundComponent provider that
 * NameSuggestionsComponentFactory uses.
 */
package ru.dalvoza.presentation;

import javax.inject.Provider;


import ru.dalvoza.domain.NameSuggestionsStoreFactory;

import app.referral3.ServiceFactory;

public final class NameSuggestionsDependencies {

    public final Provider<NameSuggestionsStoreFactory.StoreCreator> storeFactory;
    public final Provider<ContextBoundComponent> store;

    public NameSuggestionsDependencies(
            Provider<NameSuggestionsStoreFactory.StoreCreator> storeFactory,
            ServiceFactory store
    ) {
        this.storeFactory = storeFactory;
        // ServiceFactory is cast to a raw Provider, so its element type is unchecked; a value that
        // is not a ContextBoundComponent would only fail once create() uses the get() result.
        this.store = (Provider) store;
    }
}

package ru.dalvoza.shops.autocomplete.presentation;

/**
 * The holders that AutocompletePresenterFactory reads on each create: the store factory and the
 * shops source. Nothing is fetched at construction.
 */
public final class AutocompletePresenterDependencies {

    public final javax.inject.Provider storeFactory;

    public final javax.inject.Provider shopsDataSource;

    public AutocompletePresenterDependencies(javax.inject.Provider storeFactory, javax.inject.Provider shopsDataSource) {
        this.storeFactory = storeFactory;
        this.shopsDataSource = shopsDataSource;
    }
}

package ru.dalvoza.shops.autocomplete.presentation;

import javax.inject.Provider;
import ru.dalvoza.domain.shop.ShopsDataSource;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class AutocompletePresenterFactory implements AutocompleteStoreFactory.StoreCreator {
    public final AutocompletePresenterDependencies dependencies;

    public AutocompletePresenterFactory(AutocompletePresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AutocompleteStoreFactory create(String s) {
        AutocompletePresenterDependencies dependencies = this.dependencies;
        // The two holders are cast to StoreFactory and ShopsDataSource, and a provider of another
        // type throws ClassCastException here. s passes through unchanged.
        StoreFactory storeFactory = (StoreFactory) ((Provider) dependencies.storeFactory).get();
        ShopsDataSource shopsDataSource = (ShopsDataSource) ((Provider) dependencies.shopsDataSource).get();
        return new AutocompleteStoreFactory(storeFactory, shopsDataSource, s);
    }
}

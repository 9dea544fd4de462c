package ru.dalvoza.shops.autocomplete.presentation;

import javax.inject.Provider;
import ru.dalvoza.domain.shop.ShopsDataSource;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class AutocompletePresenterFactory implements AutocompleteStoreFactory.StoreCreator {
    public final com.yandex.metrica.c_2 dependencies;

    public AutocompletePresenterFactory(com.yandex.metrica.c_2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AutocompleteStoreFactory create(String s) {
        com.yandex.metrica.c_2 dependencies = this.dependencies;
        // Fields a and b are cast to StoreFactory and ShopsDataSource, and a provider of another
        // type throws ClassCastException here. s passes through unchanged.
        StoreFactory storeFactory = (StoreFactory) ((Provider) dependencies.a).get();
        ShopsDataSource shopsDataSource = (ShopsDataSource) ((Provider) dependencies.b).get();
        return new AutocompleteStoreFactory(storeFactory, shopsDataSource, s);
    }
}

package ru.dalvoza.region.domain;

import store.StoreFactoryProvider;

public final class RegionFactory implements RegionPresenter.Factory {

    public final StoreFactoryProvider storeFactoryProvider;

    public RegionFactory(StoreFactoryProvider storeFactoryProvider) {
        this.storeFactoryProvider = storeFactoryProvider;
    }

    @Override
    public final RegionPresenter create(String str) {
        // The store factory is fetched on every create call, not once in the constructor, so each
        // presenter asks the provider anew.
        com.arkivanov.mvikotlin.core.store.StoreFactory storeFactory = (com.arkivanov.mvikotlin.core.store.StoreFactory) ((javax.inject.Provider) this.storeFactoryProvider.provider).get();
        return new RegionPresenter(storeFactory, str);
    }
}

/*
 * Builds a RegionPresenter on each create call. Each call pulls a StoreFactory from the held
 * provider and passes the caller's string through without any check.
 */
package ru.dalvoza.region.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import javax.inject.Provider;

public final class RegionFactory implements RegionPresenter.Factory {

    public final Provider<StoreFactory> storeFactoryProvider;

    public RegionFactory(Provider<StoreFactory> storeFactoryProvider) {
        this.storeFactoryProvider = storeFactoryProvider;
    }

    @Override
    public final RegionPresenter create(String str) {
        StoreFactory storeFactory = this.storeFactoryProvider.get();
        return new RegionPresenter(storeFactory, str);
    }
}

package ru.dalvoza.data.order;

import app.shops.ShopsDataSource;

import ru.dalvoza.core.rx.RxHolder;

public final class OrderLocalSourceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<RxHolder> rxProvider;
    public final javax.inject.Provider<ShopsDataSource> cacheProvider;

    public OrderLocalSourceFactory(dagger.internal.Provider rxProvider, dagger.internal.Provider cacheProvider) {
        this.rxProvider = rxProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Both providers are asked on every call, and each get builds a new PopulateOrderShopEmployee.
     */
    @Override
    public final Object get() {
        RxHolder rxHolder = rxProvider.get();

        ShopsDataSource shopsDataSource = cacheProvider.get();

        return new PopulateOrderShopEmployee(rxHolder, shopsDataSource);
    }
}

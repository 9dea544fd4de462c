/*
 * Builds a new PopulateOrderShopEmployee on each get() from an RxHolder and a ShopsDataSource,
 * fetched from the two providers in that order. The raw constructor arguments are assigned to
 * typed fields unchecked, so get() needs no casts.
 */
package ru.dalvoza.data.order;

import app.shops.ShopsDataSource;

import ru.dalvoza.core.rx.RxHolder;

public final class OrderLocalSourceFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<RxHolder> rxProvider;
    public final javax.inject.Provider<ShopsDataSource> shopsDataSourceProvider;

    public OrderLocalSourceFactory(dagger.internal.Provider rxProvider, dagger.internal.Provider shopsDataSourceProvider) {
        this.rxProvider = rxProvider;
        this.shopsDataSourceProvider = shopsDataSourceProvider;
    }

    @Override
    public final Object get() {
        RxHolder rxHolder = rxProvider.get();

        ShopsDataSource shopsDataSource = shopsDataSourceProvider.get();

        return new PopulateOrderShopEmployee(rxHolder, shopsDataSource);
    }
}

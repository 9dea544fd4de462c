package ru.dalvoza.data.order;

import app.shops.ShopsDataSource;

import ru.dalvoza.core.rx.RxHolder;

public final class OrderLocalSourceFactory implements u8.c_2 {
    public final P8.a_2<RxHolder> rxProvider;
    public final P8.a_2<ShopsDataSource> cacheProvider;

    public OrderLocalSourceFactory(u8.g_2 rxProvider, u8.g_2 cacheProvider) {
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

package ru.dalvoza.shops.dialogs.info.domain;

import a3.f_2;

import infodi.ShopInfoProviders;

import ru.dalvoza.domain.shop.ShopsDataSource;

import u8.g_2;

/**
 * Stores the holders that ShopInfoUseCaseFactory reads on each create. Nothing is fetched at
 * construction.
 */
public final class ShopInfoDependencies {

    public final P8.a_2<f_2> repository;

    public final P8.a_2<ShopsDataSource> shopRepository;

    public ShopInfoDependencies(
        final g_2 repository,
        final ShopInfoProviders.ShopsDataSourceProvider shopRepository
    ) {
        this.repository = repository;
        this.shopRepository = shopRepository;
    }
}

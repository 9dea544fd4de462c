/*
 * Builds a CalteZaStoreFactory from a store factory and a shops data source resolved through
 * FilterDomainDependencies. The three lists the caller supplies are added to these.
 */
package ru.dalvoza.shops.dialogs.filters.domain;

import java.util.List;
import ru.dalvoza.domain.shop.Shop;
import ru.dalvoza.domain.shop.ShopCategory;
import ru.dalvoza.domain.shop.ShopsDataSource;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class FilterDomainFactory implements CalteZaStoreFactory.Creator {
    public final FilterDomainDependencies dependencies;

    public FilterDomainFactory(FilterDomainDependencies addressDomainDependencies) {
        dependencies = addressDomainDependencies;
    }

    @Override
    public final CalteZaStoreFactory create(
            List<ShopCategory> addresses,
            List<ShopCategory> recentAddresses,
            List<Shop> shops) {
        FilterDomainDependencies dependencies = this.dependencies;
        // The get() results are cast to concrete types, so a provider yielding another type throws
        // ClassCastException here.
        StoreFactory storeFactory = (StoreFactory) dependencies.storeFactory.get();
        ShopsDataSource addressRepository = (ShopsDataSource) dependencies.shopsDataSource.get();
        // The lists are passed in caller order: categories, recent categories, then shops. The
        // local named addressRepository holds the ShopsDataSource.
        return new CalteZaStoreFactory(storeFactory, addressRepository, addresses, recentAddresses, shops);
    }
}

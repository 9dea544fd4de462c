package ru.dalvoza.presentation.catalog.catalog.presentation;

import inject.Provider;

import feature.companyswitcher.ProductListComponent;

import providers.Provider2;

import providers.Provider3;

import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreFactory;

public final class CatalogComponentDependencies {

    public final Provider<CatalogStoreFactory.StoreCreator> storeFactory;
    public final Provider<CatalogGroupsFactory> groupsComponentFactory;
    public final Provider<ProductListComponent.ProductListComponentFactory> filterFactory;

    public CatalogComponentDependencies(
            Provider2 storeFactory,
            Provider2 groupsComponentFactory,
            Provider3 filterFactory
    ) {
        this.storeFactory = storeFactory;
        this.groupsComponentFactory = groupsComponentFactory;
        // Casting through raw Provider lets Provider3 be stored without a compile-time type match;
        // a wrong element type shows up only where get() is used.
        this.filterFactory = (Provider<ProductListComponent.ProductListComponentFactory>) (Provider) filterFactory;
    }
}

/*
 * Holds the three providers CatalogComponentFactory uses to assemble a catalog screen: the store
 * creator, the resource manager and the product list component factory.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation;

import javax.inject.Provider;

import feature.companyswitcher.ProductListComponent;

import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreFactory;

public final class CatalogComponentDependencies {

    public final Provider<CatalogStoreFactory.StoreCreator> storeFactory;
    /** Gives the screen's CatalogResourceManager. */
    public final Provider<?> groupsComponentFactory;
    public final Provider<ProductListComponent.ProductListComponentFactory> filterFactory;

    public CatalogComponentDependencies(
            Provider<? extends CatalogStoreFactory.StoreCreator> storeFactory,
            Provider<?> groupsComponentFactory,
            Provider<?> filterFactory
    ) {
        // Narrowing Provider<? extends StoreCreator> to Provider<StoreCreator> is an unchecked
        // cast, but the field is only read through get(), so callers still receive a StoreCreator.
        this.storeFactory = (Provider<CatalogStoreFactory.StoreCreator>) storeFactory;
        this.groupsComponentFactory = groupsComponentFactory;
        // filterFactory goes through a raw Provider so the wildcard type can be cast. Its element
        // type is not checked, so a wrong value fails only where the get() result is used as a
        // ProductListComponentFactory.
        this.filterFactory = (Provider<ProductListComponent.ProductListComponentFactory>) (Provider) filterFactory;
    }
}

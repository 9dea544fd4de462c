/*
 * Implements CatalogStoreFactory.StoreCreator by building a new CatalogStoreFactory on each call
 * from the StoreFactory provider and the screen's CatalogArguments.
 */
package ru.dalvoza.presentation.catalog.catalog.domain;

import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogArguments;

public final class CatalogStoreFactoryProvider implements CatalogStoreFactory.StoreCreator {

    public final CatalogStoreDependencies dependencies;

    public CatalogStoreFactoryProvider(CatalogStoreDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CatalogStoreFactory create(CatalogArguments componentArgs) {
        // Nothing is cached: each create call fetches the StoreFactory from the provider again.
        return new CatalogStoreFactory(
                dependencies.network.get(),
                componentArgs
        );
    }
}

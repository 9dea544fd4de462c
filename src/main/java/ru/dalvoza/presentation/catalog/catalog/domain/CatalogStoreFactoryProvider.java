package ru.dalvoza.presentation.catalog.catalog.domain;

import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponentArgs;

public final class CatalogStoreFactoryProvider implements CatalogStoreFactory.StoreCreator {

    public final CatalogStoreDependencies dependencies;

    public CatalogStoreFactoryProvider(CatalogStoreDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CatalogStoreFactory create(CatalogComponentArgs componentArgs) {
        return new CatalogStoreFactory(
                dependencies.network.get(),
                dependencies.catalogRepository.get(),
                dependencies.productRepository.get(),
                dependencies.referralStore.get(),
                dependencies.analytics.get(),
                dependencies.userRepository.get(),
                componentArgs
        );
    }
}

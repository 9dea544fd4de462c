package ru.dalvoza.presentation.catalog.catalog.presentation;

import componentcontext.DefaultComponentContext;

public final class CatalogComponentFactory implements CatalogComponent.Factory {

    public final CatalogComponentDependencies dependencies;

    public CatalogComponentFactory(CatalogComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DefaultCatalogComponent create(DefaultComponentContext componentContext, CatalogArgs arguments) {
        return new DefaultCatalogComponent(
                dependencies.storeFactory.get(),
                (CatalogResourceManager) dependencies.groupsComponentFactory.get(),
                dependencies.filterFactory.get(),
                componentContext,
                arguments
        );
    }
}

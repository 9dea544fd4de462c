/*
 * Builds a CatalogViewModel around a DefaultCatalogComponent, wiring the store factory, resource
 * manager and product list factory from CatalogComponentDependencies with the given Decompose
 * context and arguments.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation;

import android.content.Context;

import com.arkivanov.decompose.DefaultComponentContext;

public final class CatalogComponentFactory implements CatalogComponent.Factory {

    public final CatalogComponentDependencies dependencies;

    public CatalogComponentFactory(CatalogComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CatalogViewModel create(DefaultComponentContext componentContext, CatalogArguments arguments) {
        // arguments is used three times: to create the CatalogStoreFactory, which is then
        // converted with asFactory(), for the component, and for the view model itself.
        return new CatalogViewModel(new DefaultCatalogComponent(
                dependencies.storeFactory.get().create(arguments).asFactory(),
                (CatalogResourceManager) dependencies.groupsComponentFactory.get(),
                dependencies.filterFactory.get(),
                componentContext,
                arguments
        ), arguments);
    }
}

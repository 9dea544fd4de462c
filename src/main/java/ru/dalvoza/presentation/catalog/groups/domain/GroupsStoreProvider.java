/*
 * Implements CatalogGroupsStoreFactory.FactoryProvider: getFactory builds a
 * CatalogGroupsStoreFactory from all seven GroupsStoreDependencies providers.
 */
package ru.dalvoza.presentation.catalog.groups.domain;

public final class GroupsStoreProvider implements CatalogGroupsStoreFactory.FactoryProvider {

    public final GroupsStoreDependencies dependencies;

    public GroupsStoreProvider(GroupsStoreDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CatalogGroupsStoreFactory getFactory() {
        // Providers are resolved on each call, so repeated getFactory calls each return a separate
        // factory object.
        return new CatalogGroupsStoreFactory(
                dependencies.context.get(),
                dependencies.rx.get(),
                dependencies.userRepository.get(),
                dependencies.analytics.get(),
                dependencies.sellerRepository.get(),
                dependencies.productRepository.get(),
                dependencies.userSession.get()
        );
    }
}

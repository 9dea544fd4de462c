/*
 * Builds a DetailStore for a given id, pulling all four dependencies fresh from
 * DetailDomainDependencies on every create call.
 */
package ru.dalvoza.detail.domain;

public final class DetailStoreFactoryProvider implements DetailStore.Factory {

    public final DetailDomainDependencies dependencies;

    public DetailStoreFactoryProvider(DetailDomainDependencies dependencies) {
        super();
        this.dependencies = dependencies;
    }

    @Override
    public final DetailStore create(String id) {
        DetailDomainDependencies dependencies = this.dependencies;
        // The id goes last; each call makes a new store, and none is cached.
        return new DetailStore(dependencies.pageProvider.get(), dependencies.shopProvider.get(), dependencies.locationProvider.get(), dependencies.authProvider.get(), id);
    }
}

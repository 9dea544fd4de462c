/*
 * Creates a CatalogGroupsViewModelImpl from the two GroupsComponentDependencies providers and the
 * caller's InstanceKeeper.
 */
package ru.dalvoza.presentation.catalog.groups.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class GroupsComponentFactory implements CatalogGroupsViewModelImpl.Factory {

    public final GroupsComponentDependencies dependencies;

    public GroupsComponentFactory(GroupsComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CatalogGroupsViewModelImpl create(InstanceKeeper disposableStore) {
        // The view model receives the FactoryProvider, so no CatalogGroupsStoreFactory is built
        // inside create.
        return new CatalogGroupsViewModelImpl(
                dependencies.rx.get(),
                dependencies.storeDependencies.get(),
                disposableStore
        );
    }
}

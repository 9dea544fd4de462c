package ru.dalvoza.presentation.catalog.groups.presentation;

import disposables.DisposableStore;

public final class GroupsComponentFactory implements CatalogGroupsViewModel.ViewModelFactory {

    public final GroupsComponentDependencies dependencies;

    public GroupsComponentFactory(GroupsComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CatalogGroupsViewModel create(DisposableStore disposableStore) {
        return new CatalogGroupsViewModel(
                dependencies.rx.get(),
                dependencies.storeDependencies.get(),
                disposableStore
        );
    }
}

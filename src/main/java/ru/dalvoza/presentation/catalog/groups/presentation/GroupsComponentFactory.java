package ru.dalvoza.presentation.catalog.groups.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class GroupsComponentFactory implements CatalogGroupsViewModel.ViewModelFactory {

    public final GroupsComponentDependencies dependencies;

    public GroupsComponentFactory(GroupsComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CatalogGroupsViewModel create(InstanceKeeper disposableStore) {
        return new CatalogGroupsViewModel(
                dependencies.rx.get(),
                dependencies.storeDependencies.get(),
                disposableStore
        );
    }
}

package ru.dalvoza.presentation.catalog.groups.presentation;

import inject.Provider;

import providers.Provider2;

import providers.ScopeRegistry;

import ru.dalvoza.core.rx.SchedulerProvider;

import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStoreFactory;

public final class GroupsComponentDependencies {

    public final Provider<SchedulerProvider> rx;

    public final Provider<CatalogGroupsStoreFactory.FactoryProvider> storeDependencies;

    /**
     * ScopeRegistry is stored as the provider of CatalogGroupsStoreFactory.FactoryProvider, so it
     * must implement Provider.
     */
    public GroupsComponentDependencies(
            Provider2 rx,
            ScopeRegistry storeDependencies
    ) {
        this.rx = rx;
        this.storeDependencies = storeDependencies;
    }
}

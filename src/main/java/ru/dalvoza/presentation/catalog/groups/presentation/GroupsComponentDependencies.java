/*
 * Holds the schedulers provider and the provider of a CatalogGroupsStoreFactory.FactoryProvider,
 * both read by GroupsComponentFactory.
 */
package ru.dalvoza.presentation.catalog.groups.presentation;

import javax.inject.Provider;


import ru.dalvoza.core.rx.SchedulerProvider;

import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStoreFactory;

public final class GroupsComponentDependencies {

    public final Provider<SchedulerProvider> rx;

    /**
     * Supplies the FactoryProvider itself, not a built store factory.
     */
    public final Provider<CatalogGroupsStoreFactory.FactoryProvider> storeDependencies;

    public GroupsComponentDependencies(
            Provider<SchedulerProvider> rx,
            Provider<CatalogGroupsStoreFactory.FactoryProvider> storeDependencies
    ) {
        this.rx = rx;
        this.storeDependencies = storeDependencies;
    }
}

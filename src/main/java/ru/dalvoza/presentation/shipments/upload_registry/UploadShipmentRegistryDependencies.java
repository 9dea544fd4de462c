package ru.dalvoza.presentation.shipments.upload_registry;

import inject.InstanceProvider;

import registry.RegistryModule;

import ru.dalvoza.core.rx.SchedulerProvider;

import scope.ScopeRegistry;

/**
 * Holds providers only. Nothing is resolved until UploadShipmentRegistryPresenterFactory.create
 * calls get on them.
 */
public final class UploadShipmentRegistryDependencies {
    public final InstanceProvider<UploadShippingRegistryStore.StoreFactory> storeProvider;
    public final InstanceProvider<SchedulerProvider> rxScheduler;

    public UploadShipmentRegistryDependencies(ScopeRegistry storeProvider, RegistryModule.SchedulersFactory rxScheduler) {
        this.storeProvider = storeProvider;
        this.rxScheduler = rxScheduler;
    }
}

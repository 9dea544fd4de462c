/*
 * Bundles the four providers the registry-photo presenter needs: a RegistryPhotoContextHolder, the
 * store factory, the print adapter factory and the scheduler provider. Each is stored as a plain
 * javax.inject.Provider, so holders only call get() and nothing is built before that.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto;

import app.factory.AppComponent;
import javax.inject.Provider;
import factories.InstanceProvider;
import factories.ScopedProvider;
import modules.RegistryPhotoContextHolderProvider;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory;

public final class RegistryPhotoPresenterProviders {
    public final Provider<RegistryPhotoContextHolder> viewStateProvider;
    public final Provider<TakeRegistryPhotoStore.Factory> storeFactory;
    public final Provider<PrintDocumentAdapterFactory> printProvider;
    public final Provider<SchedulerProvider> schedulersProvider;

    /**
     * Arguments arrive in a different order from the field declarations, but assignment is by
     * name, so reordering either list changes nothing.
     */
    public RegistryPhotoPresenterProviders(InstanceProvider<TakeRegistryPhotoStore.Factory> storeFactory, RegistryPhotoContextHolderProvider viewStateProvider, ScopedProvider<PrintDocumentAdapterFactory> printProvider, AppComponent.GetSchedulerProvider schedulersProvider) {
        this.storeFactory = storeFactory;
        this.viewStateProvider = viewStateProvider;
        this.printProvider = printProvider;
        this.schedulersProvider = schedulersProvider;
    }
}

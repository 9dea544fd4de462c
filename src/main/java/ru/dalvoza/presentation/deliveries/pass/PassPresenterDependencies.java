package ru.dalvoza.presentation.deliveries.pass;

import app.delivery3.GetDeliveryUseCase;
import app.delivery3.GetDeliveryUseCaseFactory;
import app.di10.ScopedProviderFactory;
import app.di8.AppProviders;
import media.MediaFileDataSource;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.delivery.DeliveryDataSource;
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier;

/**
 * Holds the providers only; nothing is resolved until a factory calls get().
 */
public final class PassPresenterDependencies {
    public final javax.inject.Provider<DeliverySelectionNotifier> deliveryPresenterProvider;
    public final javax.inject.Provider<GetDeliveryUseCase> configProvider;
    public final javax.inject.Provider<MediaFileDataSource> issuingProvider;
    public final javax.inject.Provider<SchedulerProvider> schedulerProvider;
    public final javax.inject.Provider<DeliveryDataSource> dataSourceProvider;

    public PassPresenterDependencies(AppProviders.RxSchedulerProvider rxSchedulerProvider, ScopedProviderFactory scopedProviderFactory,
                                     GetDeliveryUseCaseFactory getDeliveryUseCaseFactory, AppProviders.DomainObjectProvider domainObjectProvider,
                                     AppProviders.DeliveryDataSourceProvider deliveryDataSourceProvider) {
        // Parameters arrive in a different order than the fields, and these assignments decide
        // which provider backs each field. For example, scopedProviderFactory feeds
        // deliveryPresenterProvider.
        this.schedulerProvider = rxSchedulerProvider;
        this.deliveryPresenterProvider = scopedProviderFactory;
        this.configProvider = getDeliveryUseCaseFactory;
        this.issuingProvider = domainObjectProvider;
        this.dataSourceProvider = deliveryDataSourceProvider;
    }
}

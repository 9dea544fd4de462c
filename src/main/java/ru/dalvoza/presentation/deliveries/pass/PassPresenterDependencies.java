/*
 * Holds the five typed providers that DordaNoPresenterFactory reads when it builds a presenter;
 * the holder only stores them and does not call get itself.
 */
package ru.dalvoza.presentation.deliveries.pass;

import app.delivery3.GetDeliveryUseCase;
import media.MediaFileDataSource;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.delivery.DeliveryDataSource;
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier;

public final class PassPresenterDependencies {
    public final javax.inject.Provider<DeliverySelectionNotifier> deliveryPresenterProvider;
    public final javax.inject.Provider<GetDeliveryUseCase> configProvider;
    public final javax.inject.Provider<MediaFileDataSource> issuingProvider;
    public final javax.inject.Provider<SchedulerProvider> schedulerProvider;
    public final javax.inject.Provider<DeliveryDataSource> dataSourceProvider;

    /**
     * Parameter names do not match the fields they fill. scopedProviderFactory goes to
     * deliveryPresenterProvider, getDeliveryUseCaseFactory to configProvider, and
     * domainObjectProvider to issuingProvider. Callers pass the providers in this parameter order,
     * as DordaNoPresenterFactory does.
     */
    public PassPresenterDependencies(javax.inject.Provider<SchedulerProvider> rxSchedulerProvider,
                                     javax.inject.Provider<DeliverySelectionNotifier> scopedProviderFactory,
                                     javax.inject.Provider<GetDeliveryUseCase> getDeliveryUseCaseFactory,
                                     javax.inject.Provider<MediaFileDataSource> domainObjectProvider,
                                     javax.inject.Provider<DeliveryDataSource> deliveryDataSourceProvider) {
        this.schedulerProvider = rxSchedulerProvider;
        this.deliveryPresenterProvider = scopedProviderFactory;
        this.configProvider = getDeliveryUseCaseFactory;
        this.issuingProvider = domainObjectProvider;
        this.dataSourceProvider = deliveryDataSourceProvider;
    }
}

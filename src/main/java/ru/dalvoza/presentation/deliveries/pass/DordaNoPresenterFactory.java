/*
 * Creates a DordaNoPresenter for a delivery id, resolving its five collaborators from a
 * PassPresenterDependencies holder each time create is called. The second constructor wraps five
 * separate providers into that holder and delegates to the first, so both construction paths share
 * one create.
 */
package ru.dalvoza.presentation.deliveries.pass;

import app.delivery3.GetDeliveryUseCase;
import media.MediaFileDataSource;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.delivery.DeliveryDataSource;
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier;

public final class DordaNoPresenterFactory implements DordaNoPresenter.PresenterFactory {
    public final PassPresenterDependencies dependencies;

    public DordaNoPresenterFactory(PassPresenterDependencies passPresenterDependencies) {
        this.dependencies = passPresenterDependencies;
    }

    /**
     * The same factory over the five providers given one by one, in the order of
     * PassPresenterDependencies' constructor (DordaNoFragment builds it this way).
     */
    public DordaNoPresenterFactory(javax.inject.Provider<SchedulerProvider> schedulerProvider,
                                   javax.inject.Provider<DeliverySelectionNotifier> deliverySelectionNotifierProvider,
                                   javax.inject.Provider<GetDeliveryUseCase> getDeliveryUseCaseProvider,
                                   javax.inject.Provider<MediaFileDataSource> mediaFileDataSourceProvider,
                                   javax.inject.Provider<DeliveryDataSource> deliveryDataSourceProvider) {
        // The providers are passed straight through in the holder constructor's order: scheduler,
        // selection notifier, delivery use case, media source, delivery source. Their generic
        // types make the compiler reject a provider in the wrong slot.
        this(new PassPresenterDependencies(schedulerProvider, deliverySelectionNotifierProvider,
                getDeliveryUseCaseProvider, mediaFileDataSourceProvider, deliveryDataSourceProvider));
    }

    @Override
    public final DordaNoPresenter create(String deliveryId) {
        // The holder's field names differ from what they supply. deliveryPresenterProvider yields
        // the DeliverySelectionNotifier, configProvider the GetDeliveryUseCase, and
        // issuingProvider the MediaFileDataSource. get is called afresh for every presenter
        // created.
        SchedulerProvider schedulerProvider = this.dependencies.schedulerProvider.get();
        DeliverySelectionNotifier deliverySelectionNotifier = this.dependencies.deliveryPresenterProvider.get();
        GetDeliveryUseCase getDeliveryUseCase = this.dependencies.configProvider.get();
        MediaFileDataSource mediaFileDataSource = this.dependencies.issuingProvider.get();
        DeliveryDataSource deliveryDataSource = this.dependencies.dataSourceProvider.get();
        // Argument order must match the DordaNoPresenter constructor; deliveryId goes last
        // and is not checked here.
        return new DordaNoPresenter(schedulerProvider, deliverySelectionNotifier, getDeliveryUseCase, mediaFileDataSource, deliveryDataSource, deliveryId);
    }
}

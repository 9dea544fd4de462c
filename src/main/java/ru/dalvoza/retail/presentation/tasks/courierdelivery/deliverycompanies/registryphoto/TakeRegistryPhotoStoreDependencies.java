/*
 * Holds the four providers that TakeRegistryPhotoStoreFactory reads each time it builds a store:
 * the delivery use case, a FileReader, the media file data source and DeliveryDataSource2. Each is
 * kept as a javax.inject.Provider, so instances are fetched only when the factory calls get().
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto;

import app.factory.AppComponent;
import delivery.DeliveryDataSource2;
import delivery.GetDeliveryUseCase;
import javax.inject.Provider;
import factories.ScopedProvider;
import media.MediaFileDataSource;
import ru.dalvoza.domain.common.FileReader;
import ru.dalvoza.domain.common.FileReaderFactory;

public final class TakeRegistryPhotoStoreDependencies {
    public final Provider<GetDeliveryUseCase> interactorProvider;
    public final Provider<FileReader> commonProvider;
    public final Provider<MediaFileDataSource> repositoryProvider;
    public final Provider<DeliveryDataSource2> photoInteractorProvider;

    /**
     * A FileReaderFactory is accepted where a FileReader provider is stored, so it must itself be
     * a Provider<FileReader>; the two AppComponent getters likewise serve as providers.
     */
    public TakeRegistryPhotoStoreDependencies(ScopedProvider<GetDeliveryUseCase> interactorProvider, FileReaderFactory commonProvider, AppComponent.GetMediaFileDataSource repositoryProvider, AppComponent.GetDeliveryDataSource photoInteractorProvider) {
        this.interactorProvider = interactorProvider;
        this.commonProvider = commonProvider;
        this.repositoryProvider = repositoryProvider;
        this.photoInteractorProvider = photoInteractorProvider;
    }
}

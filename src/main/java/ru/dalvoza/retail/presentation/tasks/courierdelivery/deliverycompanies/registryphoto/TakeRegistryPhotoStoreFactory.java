/*
 * Builds a TakeRegistryPhotoStore for the given presenter arguments by pulling each collaborator
 * from TakeRegistryPhotoStoreDependencies at creation time. Every create call issues a fresh get()
 * on all four providers, so whether stores share collaborators depends on those providers, not on
 * this factory.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto;

import delivery.DeliveryDataSource2;
import delivery.GetDeliveryUseCase;
import media.MediaFileDataSource;
import ru.dalvoza.domain.common.FileReader;

public final class TakeRegistryPhotoStoreFactory implements TakeRegistryPhotoStore.Factory {
    public final TakeRegistryPhotoStoreDependencies dependencies;

    public TakeRegistryPhotoStoreFactory(TakeRegistryPhotoStoreDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final TakeRegistryPhotoStore create(TakeRegistryPhotoPresenter.Args args) {

        // Fetched in store constructor order: use case, file reader, media source, then
        // DeliveryDataSource2, with args passed last unchanged.
        GetDeliveryUseCase interactor = dependencies.interactorProvider.get();
        FileReader mediaFileCommon = dependencies.commonProvider.get();
        MediaFileDataSource repository = dependencies.repositoryProvider.get();

        DeliveryDataSource2 photoInteractor = dependencies.photoInteractorProvider.get();

        return new TakeRegistryPhotoStore(
                interactor,
                mediaFileCommon,
                repository,
                photoInteractor,
                args
        );
    }
}

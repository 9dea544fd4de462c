/*
 * Builds an UploadShippingRegistryStore for a given set of presenter arguments. Each call takes a
 * shipment data source, a media file data source and a file reader fresh from the shared
 * dependencies bundle.
 */
package ru.dalvoza.presentation.shipments.upload_registry;

import media.MediaFileDataSource;

import ru.dalvoza.domain.common.FileReader;
import ru.dalvoza.domain.shipment.ShipmentDataSource;

public final class UploadShippingRegistryStoreFactory implements UploadShippingRegistryStore.StoreFactory {
    public final UploadShippingRegistryStoreDependencies dependencies;

    public UploadShippingRegistryStoreFactory(UploadShippingRegistryStoreDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final UploadShippingRegistryStore create(UploadShipmentRegistryPresenter.PresenterArgs args) {
        UploadShippingRegistryStoreDependencies instance = this.dependencies;
        ShipmentDataSource shipmentDataSource = instance.shipmentDataSource.get();
        MediaFileDataSource mediaFileDataSource = instance.mediaFileDataSource.get();
        FileReader fileReader = instance.fileReader.get();
        // The store receives the same PresenterArgs type that the presenter factory is given, so
        // both are built from one set of screen arguments.
        return new UploadShippingRegistryStore(shipmentDataSource, mediaFileDataSource, fileReader, args);
    }
}

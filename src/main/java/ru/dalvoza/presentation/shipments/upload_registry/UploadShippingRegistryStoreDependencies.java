/*
 * Holds the three data sources that UploadShippingRegistryStoreFactory reads, in field order, each
 * time it builds a store. Nothing is resolved when this holder is constructed.
 */
package ru.dalvoza.presentation.shipments.upload_registry;

import javax.inject.Provider;

import media.MediaFileDataSource;

import ru.dalvoza.domain.shipment.ShipmentDataSource;

import ru.dalvoza.domain.common.FileReader;

/**
 * The providers for UploadShippingRegistryStoreFactory.
 */
public final class UploadShippingRegistryStoreDependencies {
    public final Provider<ShipmentDataSource> shipmentDataSource;
    public final Provider<MediaFileDataSource> mediaFileDataSource;
    /**
     * Supplies the file reader that is passed third to the store, after the shipment and media
     * sources.
     */
    public final Provider<FileReader> fileReader;

    public UploadShippingRegistryStoreDependencies(Provider<ShipmentDataSource> shipmentDataSource, Provider<MediaFileDataSource> mediaFileDataSource, Provider<FileReader> fileReader) {
        this.shipmentDataSource = shipmentDataSource;
        this.mediaFileDataSource = mediaFileDataSource;
        this.fileReader = fileReader;
    }
}

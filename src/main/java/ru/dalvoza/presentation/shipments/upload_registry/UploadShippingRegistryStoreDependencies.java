package ru.dalvoza.presentation.shipments.upload_registry;

import javax.inject.Provider;

import media.MediaFileDataSource;

import ru.dalvoza.domain.shipment.ShipmentDataSource;

import ru.dalvoza.domain.common.FileReader;

/**
 * The providers for UploadShippingRegistryStoreFactory. Go by the types: the field named
 * errorMapper supplies a FileReader, and registryApi supplies a MediaFileDataSource.
 */
public final class UploadShippingRegistryStoreDependencies {
    public final Provider<ShipmentDataSource> shipmentDataSource;
    public final Provider<MediaFileDataSource> registryApi;
    public final Provider<FileReader> errorMapper;

    public UploadShippingRegistryStoreDependencies(Provider<ShipmentDataSource> shipmentDataSource, Provider<MediaFileDataSource> registryApi, Provider<FileReader> errorMapper) {
        this.shipmentDataSource = shipmentDataSource;
        this.registryApi = registryApi;
        this.errorMapper = errorMapper;
    }
}

package ru.dalvoza.presentation.shipments.upload_registry;

import inject.InstanceProvider;

import media.MediaFileDataSource;

import ru.dalvoza.domain.shipment.ShipmentDataSource;

import ru.dalvoza.domain.common.FileReader;
import ru.dalvoza.domain.common.FileReaderFactory;

import scope.ScopedProvider;

/**
 * The providers for UploadShippingRegistryStoreFactory. Go by the types: the field named
 * errorMapper supplies a FileReader, and registryApi supplies a MediaFileDataSource.
 */
public final class UploadShippingRegistryStoreDependencies {
    public final InstanceProvider<ShipmentDataSource> shipmentDataSource;
    public final InstanceProvider<MediaFileDataSource> registryApi;
    public final InstanceProvider<FileReader> errorMapper;

    public UploadShippingRegistryStoreDependencies(ScopedProvider shipmentDataSource, ScopedProvider registryApi, FileReaderFactory errorMapper) {
        this.shipmentDataSource = shipmentDataSource;
        this.registryApi = registryApi;
        this.errorMapper = errorMapper;
    }
}

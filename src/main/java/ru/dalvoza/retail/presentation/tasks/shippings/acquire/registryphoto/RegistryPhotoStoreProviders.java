/*
 * Holds typed providers for the shipping registry repository, the media file data source and the
 * file reader. RegistryPhotoStoreFactory reads all three each time it creates a store, so a store
 * gets whatever they return at that moment.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto;

import media.MediaFileDataSource;
import ru.dalvoza.domain.common.FileReader;
import app.shipping.ShippingRegistryRepository;

public final class RegistryPhotoStoreProviders {
  public final javax.inject.Provider<ShippingRegistryRepository> repository;

  public final javax.inject.Provider<MediaFileDataSource> mediaFileDataSource;

  public final javax.inject.Provider<FileReader> fileReader;

  public RegistryPhotoStoreProviders(javax.inject.Provider<ShippingRegistryRepository> repositoryProvider,
      javax.inject.Provider<MediaFileDataSource> mediaFileDataSourceProvider,
      javax.inject.Provider<FileReader> fileReaderProvider) {
    repository=repositoryProvider;
    mediaFileDataSource=mediaFileDataSourceProvider;
    fileReader=fileReaderProvider;
  }
}

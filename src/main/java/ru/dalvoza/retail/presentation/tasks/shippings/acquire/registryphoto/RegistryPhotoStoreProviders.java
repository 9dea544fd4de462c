package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto;

import media.MediaFileDataSource;
import ru.dalvoza.domain.common.FileReader;
import app.shipping.ShippingRegistryRepository;

public final class RegistryPhotoStoreProviders {
  public final P8.a_2<ShippingRegistryRepository> repository;

  public final P8.a_2<MediaFileDataSource> mediaFileDataSource;

  public final P8.a_2<FileReader> fileReader;

  /**
   * Only fileReaderProvider has type u8.g_2. The other two arguments are typed modules whose order
   * the compiler checks.
   */
  public RegistryPhotoStoreProviders(retaildi.RetailComponent.ShippingRegistryModule repositoryProvider,
      retaildi.RetailComponent.MediaFileModule mediaFileDataSourceProvider,
      u8.g_2 fileReaderProvider) {
    repository=repositoryProvider;
    mediaFileDataSource=mediaFileDataSourceProvider;
    fileReader=fileReaderProvider;
  }
}

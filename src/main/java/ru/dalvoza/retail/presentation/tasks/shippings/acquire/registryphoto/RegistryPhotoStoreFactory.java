/*
 * Builds a TakeShippingRegistryPhotoStore on each call. It combines the repository, media file
 * data source and file reader fetched from RegistryPhotoStoreProviders with the caller's presenter
 * Args.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto;

import media.MediaFileDataSource;
import ru.dalvoza.domain.common.FileReader;
import app.shipping.ShippingRegistryRepository;

public final class RegistryPhotoStoreFactory implements TakeShippingRegistryPhotoStore.StoreFactory {
  public final RegistryPhotoStoreProviders storeProviders;

  public RegistryPhotoStoreFactory(RegistryPhotoStoreProviders storeProviders) {
    this.storeProviders = storeProviders;
  }

  /**
   * Each create asks all three providers again, and the Args value goes straight to the store
   * constructor.
   */
  @Override
  public TakeShippingRegistryPhotoStore create(TakeShippingRegistryPhotoPresenter.Args host) {
    RegistryPhotoStoreProviders providers = storeProviders;
    ShippingRegistryRepository shippingRegistryRepository = providers.repository.get();
    MediaFileDataSource mediaFileDataSource = providers.mediaFileDataSource.get();
    FileReader fileReader = providers.fileReader.get();
    return new TakeShippingRegistryPhotoStore(shippingRegistryRepository, mediaFileDataSource, fileReader, host);
  }
}

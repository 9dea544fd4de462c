/*
 * Creates a ShippingRegistriesStoreFactory for one registry number. At each create call it takes
 * the repository and the MVIKotlin StoreFactory from UnpackProviders.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.acquiring.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import ru.dalvoza.presentation.problem.retail.unpack.UnpackProviders;
import app.shipping.ShippingRegistryRepository;

public final class AcquiringDomainFactory implements ShippingRegistriesStoreFactory.Factory {
  public final UnpackProviders unpackProvider;

  public AcquiringDomainFactory(UnpackProviders unpackProvider) {
    this.unpackProvider = unpackProvider;
  }

  @Override
  public ShippingRegistriesStoreFactory create(String registryNumber) {
    UnpackProviders providers = unpackProvider;
    ShippingRegistryRepository shippingRegistryRepository = (ShippingRegistryRepository) providers.shippingRegistryRepository.get();
    StoreFactory storeFactory = (StoreFactory) providers.storeFactory.get();
    return new ShippingRegistriesStoreFactory(shippingRegistryRepository, storeFactory, registryNumber);
  }
}

/*
 * Groups providers for the photo store factory, the registry photo host, print adapters and
 * schedulers, so that a consumer can fetch each one on demand.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory;

public final class RegistryPhotoProviders {
  public final javax.inject.Provider<TakeShippingRegistryPhotoStore.StoreFactory> storeFactory;

  public final javax.inject.Provider<RegistryPhotoHost> host;

  public final javax.inject.Provider<PrintDocumentAdapterFactory> printAdapterFactory;

  public final javax.inject.Provider<SchedulerProvider> schedulers;

  /**
   * The first three parameters are raw dagger.internal.Provider, so the compiler does not check
   * their element types. Only schedulersProvider carries a generic type.
   */
  public RegistryPhotoProviders(dagger.internal.Provider storeFactoryProvider, dagger.internal.Provider hostProvider,
      dagger.internal.Provider printAdapterFactoryProvider,
      javax.inject.Provider<SchedulerProvider> schedulersProvider) {
    storeFactory=storeFactoryProvider;
    host=hostProvider;
    printAdapterFactory=printAdapterFactoryProvider;
    schedulers=schedulersProvider;
  }
}

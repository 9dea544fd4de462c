package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory;

public final class RegistryPhotoProviders {
  public final P8.a_2<TakeShippingRegistryPhotoStore.StoreFactory> storeFactory;

  public final P8.a_2<RegistryPhotoHost> host;

  public final P8.a_2<PrintDocumentAdapterFactory> printAdapterFactory;

  public final P8.a_2<SchedulerProvider> schedulers;

  /**
   * storeFactoryProvider, hostProvider and printAdapterFactoryProvider share one type, so passing
   * them in the wrong order still compiles.
   */
  public RegistryPhotoProviders(u8.g_2 storeFactoryProvider, u8.g_2 hostProvider,
      u8.g_2 printAdapterFactoryProvider,
      retaildi.RetailComponent.SchedulerModule schedulersProvider) {
    storeFactory=storeFactoryProvider;
    host=hostProvider;
    printAdapterFactory=printAdapterFactoryProvider;
    schedulers=schedulersProvider;
  }
}

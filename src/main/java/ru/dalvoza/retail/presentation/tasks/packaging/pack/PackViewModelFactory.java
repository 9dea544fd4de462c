/*
 * Holds twelve providers that a consumer calls get() on when it builds objects. Nine come in
 * through the constructor. The delivery context, push notificator and push filter registry
 * providers are taken from static singleton holders, so callers never supply them.
 * PackPresenterProvider hands out a new PackDeliveryContext on each get().
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack;

import app.device.ContextHolder;
import delivery2.DeliveryPackagingDataSource;
import media.MediaFileDataSource;
import delivery.DeliveryDataSource2;
import delivery2.PackagingDetailsUseCase;
import delivery2.PackagingUseCase;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.di.PushFilterRegistry;
import ru.dalvoza.di.PushNotificationFilterProvider;
import ru.dalvoza.di.PushNotificatorProvider;
import ru.dalvoza.domain.auth.AuthUseCase;
import ru.dalvoza.presentation.notification.PushNotificator;
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory;

public final class PackViewModelFactory {
  public final javax.inject.Provider<AuthUseCase> authUseCase;

  public final javax.inject.Provider<DeliveryPackagingDataSource> deliveryPackagingDataSource;

  public final javax.inject.Provider<DeliveryDataSource2> deliveryDataSource;

  public final javax.inject.Provider<MediaFileDataSource> mediaFileDataSource;

  public final javax.inject.Provider<PackagingUseCase> packagingUseCase;

  public final javax.inject.Provider<PackagingDetailsUseCase> packagingDetailsUseCase;

  public final javax.inject.Provider<ContextHolder> contextHolder;

  public final javax.inject.Provider<PushNotificator> pushNotificator;

  public final javax.inject.Provider<PrintDocumentAdapterFactory> printAdapterFactory;

  public final javax.inject.Provider<PushFilterRegistry> pushFilterRegistry;

  public final javax.inject.Provider<PackDeliveryContext> deliveryContext;

  public final javax.inject.Provider<SchedulerProvider> schedulers;

  /**
   * Parameter order differs from the field declaration order, so callers must follow this list.
   * All nine parameters are the same raw type, so swapping two of them still compiles but wires
   * the wrong dependency.
   */
  public PackViewModelFactory(dagger.internal.Provider schedulersProvider,
      dagger.internal.Provider packagingUseCaseProvider,
      dagger.internal.Provider authUseCaseProvider,
      dagger.internal.Provider packagingDetailsUseCaseProvider,
      dagger.internal.Provider deliveryDataSourceProvider,
      dagger.internal.Provider printAdapterFactoryProvider, dagger.internal.Provider contextHolderProvider,
      dagger.internal.Provider mediaFileDataSourceProvider,
      dagger.internal.Provider deliveryPackagingDataSourceProvider) {
    // These three singleton factories are read before any field is set. Each holder's INSTANCE is
    // created once, when that holder class is first accessed.
    PackPresenterProvider deliveryContextProvider = PackPresenterProvider.SingletonHolder.INSTANCE;
    PushNotificatorProvider pushNotificatorProvider = PushNotificatorProvider.InstanceHolder.INSTANCE;
    PushNotificationFilterProvider pushFilterRegistryProvider = PushNotificationFilterProvider.InstanceHolder.INSTANCE;
    schedulers=schedulersProvider;
    packagingUseCase=packagingUseCaseProvider;
    authUseCase=authUseCaseProvider;
    packagingDetailsUseCase=packagingDetailsUseCaseProvider;
    deliveryDataSource=deliveryDataSourceProvider;
    printAdapterFactory=printAdapterFactoryProvider;
    contextHolder=contextHolderProvider;
    mediaFileDataSource=mediaFileDataSourceProvider;
    deliveryPackagingDataSource=deliveryPackagingDataSourceProvider;
    // These assignments compile only because PushNotificatorProvider and
    // PushNotificationFilterProvider are usable as javax.inject.Provider values.
    pushNotificator=pushNotificatorProvider;
    pushFilterRegistry=pushFilterRegistryProvider;
    deliveryContext=deliveryContextProvider;
  }
}

package ru.dalvoza.retail.presentation.tasks.packaging.pack;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.check.CheckHolder;
import app.scanner.config.GetScannerConfigs;

/**
 * Stores the four providers exactly as given and calls none of them, so construction resolves
 * nothing.
 */
public final class PackProviders {
  public final P8.a_2<CheckHolder> checkRepository;

  public final P8.a_2<PackDeliveryLayout> component;

  public final P8.a_2<SchedulerProvider> schedulers;

  public final P8.a_2<GetScannerConfigs> dataSource;

  public PackProviders(u8.g_2 checkRepositoryProvider, u8.g_2 componentProvider,
      retaildi.RetailComponent.SchedulerModule schedulersProvider,
      u8.g_2 dataSourceProvider) {
    checkRepository = checkRepositoryProvider;
    component = componentProvider;
    schedulers = schedulersProvider;
    dataSource = dataSourceProvider;
  }
}

/*
 * Groups four injected providers so that a consumer can fetch each dependency when it needs it,
 * rather than receiving instances at construction.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.check.CheckHolder;
import app.scanner.config.GetScannerConfigs;

public final class PackProviders {
  public final javax.inject.Provider<CheckHolder> checkRepository;

  public final javax.inject.Provider<PackDeliveryLayout> component;

  public final javax.inject.Provider<SchedulerProvider> schedulers;

  public final javax.inject.Provider<GetScannerConfigs> dataSource;

  /**
   * Parameters arrive as dagger.internal.Provider and are stored as javax.inject.Provider. Their
   * order matches the field order, and callers must pass them in this order.
   */
  public PackProviders(dagger.internal.Provider checkRepositoryProvider, dagger.internal.Provider componentProvider,
      dagger.internal.Provider schedulersProvider,
      dagger.internal.Provider dataSourceProvider) {
    checkRepository = checkRepositoryProvider;
    component = componentProvider;
    schedulers = schedulersProvider;
    dataSource = dataSourceProvider;
  }
}

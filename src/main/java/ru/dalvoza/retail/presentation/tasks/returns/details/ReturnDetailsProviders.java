/*
 * Groups providers for the collecting return task scanner, schedulers and scanner configs. The
 * schedulers argument is the component's SchedulerModule, which the assignment requires to be a
 * Provider<SchedulerProvider>.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details;

import ru.dalvoza.core.rx.SchedulerProvider;
import app.scanner.config.GetScannerConfigs;

public final class ReturnDetailsProviders {
  public final javax.inject.Provider<CollectingReturnTaskScannerBase> collectingScanner;

  public final javax.inject.Provider<SchedulerProvider> schedulers;

  public final javax.inject.Provider<GetScannerConfigs> scannerConfigs;

  public ReturnDetailsProviders(dagger.internal.Provider collectingScannerProvider,
      retaildi.RetailComponent.SchedulerModule schedulersProvider,
      dagger.internal.Provider scannerConfigsProvider) {
    collectingScanner=collectingScannerProvider;
    schedulers=schedulersProvider;
    scannerConfigs=scannerConfigsProvider;
  }
}

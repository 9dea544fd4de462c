package ru.dalvoza.retail.presentation.tasks.returns.details;

import ru.dalvoza.core.rx.SchedulerProvider;
import app.scanner.config.GetScannerConfigs;

public final class ReturnDetailsProviders {
  public final P8.a_2<CollectingReturnTaskScannerBase> collectingScanner;

  public final P8.a_2<SchedulerProvider> schedulers;

  public final P8.a_2<GetScannerConfigs> scannerConfigs;

  /**
   * collectingScannerProvider and scannerConfigsProvider share one parameter type, so swapping
   * them at the call site still compiles.
   */
  public ReturnDetailsProviders(u8.g_2 collectingScannerProvider,
      retaildi.RetailComponent.SchedulerModule schedulersProvider,
      u8.g_2 scannerConfigsProvider) {
    collectingScanner=collectingScannerProvider;
    schedulers=schedulersProvider;
    scannerConfigs=scannerConfigsProvider;
  }
}

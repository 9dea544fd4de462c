package ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase;
import app.shops.LoadShopUseCase;

public final class PickProductProviders {
  public final P8.a_2<ArticleCatalogUseCase> articleCatalogUseCase;

  public final P8.a_2<LoadShopUseCase> loadShopUseCase;

  public final P8.a_2<SchedulerProvider> schedulers;

  /**
   * articleCatalogUseCaseProvider and loadShopUseCaseProvider have the same type, so swapping them
   * at the call site still compiles.
   */
  public PickProductProviders(retaildi.RetailComponent.SchedulerModule schedulersProvider,
      u8.g_2 articleCatalogUseCaseProvider,
      u8.g_2 loadShopUseCaseProvider) {
    schedulers=schedulersProvider;
    articleCatalogUseCase=articleCatalogUseCaseProvider;
    loadShopUseCase=loadShopUseCaseProvider;
  }
}

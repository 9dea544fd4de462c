/*
 * Groups providers for the scheduler, the article catalog use case and the shop loading use case,
 * so that a consumer can fetch each one on demand.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack.pickproduct;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.catalog.ArticleCatalogUseCase;
import app.shops.LoadShopUseCase;

public final class PickProductProviders {
  public final javax.inject.Provider<ArticleCatalogUseCase> articleCatalogUseCase;

  public final javax.inject.Provider<LoadShopUseCase> loadShopUseCase;

  public final javax.inject.Provider<SchedulerProvider> schedulers;

  /**
   * The schedulers parameter comes first, unlike in the field order. All three parameters are raw
   * types, so a swapped argument still compiles.
   */
  public PickProductProviders(dagger.internal.Provider schedulersProvider,
      dagger.internal.Provider articleCatalogUseCaseProvider,
      dagger.internal.Provider loadShopUseCaseProvider) {
    schedulers=schedulersProvider;
    articleCatalogUseCase=articleCatalogUseCaseProvider;
    loadShopUseCase=loadShopUseCaseProvider;
  }
}

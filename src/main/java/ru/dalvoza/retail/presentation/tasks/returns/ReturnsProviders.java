package ru.dalvoza.retail.presentation.tasks.returns;

import app.returns.SearchReturnsUseCase;
import ru.dalvoza.core.rx.SchedulerProvider;

public final class ReturnsProviders {
  public final P8.a_2<SearchReturnsUseCase> searchReturnsUseCase;

  public final P8.a_2<SchedulerProvider> schedulers;

  public final P8.a_2<ReturnTasksResources> resources;

  /**
   * searchReturnsUseCaseProvider and resourcesProvider share one parameter type, so passing them
   * in swapped order would still compile.
   */
  public ReturnsProviders(u8.g_2 searchReturnsUseCaseProvider,
      retaildi.RetailComponent.SchedulerModule schedulersProvider,
      u8.g_2 resourcesProvider) {
    searchReturnsUseCase = searchReturnsUseCaseProvider;
    schedulers = schedulersProvider;
    resources = resourcesProvider;
  }
}

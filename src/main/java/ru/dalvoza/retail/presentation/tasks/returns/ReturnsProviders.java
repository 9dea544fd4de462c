/*
 * Groups providers for returns search, schedulers and return task resources, which a consumer
 * looks up on demand.
 */
package ru.dalvoza.retail.presentation.tasks.returns;

import app.returns.SearchReturnsUseCase;
import ru.dalvoza.core.rx.SchedulerProvider;

public final class ReturnsProviders {
  public final javax.inject.Provider<SearchReturnsUseCase> searchReturnsUseCase;

  public final javax.inject.Provider<SchedulerProvider> schedulers;

  public final javax.inject.Provider<ReturnTasksResources> resources;

  /**
   * The schedulers argument is the component's SchedulerModule itself, stored directly as the
   * Provider<SchedulerProvider>.
   */
  public ReturnsProviders(dagger.internal.Provider searchReturnsUseCaseProvider,
      retaildi.RetailComponent.SchedulerModule schedulersProvider,
      dagger.internal.Provider resourcesProvider) {
    searchReturnsUseCase = searchReturnsUseCaseProvider;
    schedulers = schedulersProvider;
    resources = resourcesProvider;
  }
}

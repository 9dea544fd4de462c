/*
 * Groups six providers that a consumer fetches on demand. They cover getting and cancelling
 * returns, the returns data source, media files, the task formatter and schedulers.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details;

import media.MediaFileDataSource;
import app.returns.CancelReturnUseCase;
import returnsdomain.CancelReturnUseCaseProvider;
import app.returns.GetReturnUseCase;
import app.returns.ReturnsDataSource;
import ru.dalvoza.core.rx.SchedulerProvider;

public final class ReturnDetailsViewProviders {
  public final javax.inject.Provider<GetReturnUseCase> getReturnUseCase;

  public final javax.inject.Provider<CancelReturnUseCase> cancelReturnUseCase;

  public final javax.inject.Provider<ReturnsDataSource> returnsDataSource;

  public final javax.inject.Provider<MediaFileDataSource> mediaFileDataSource;

  public final javax.inject.Provider<TaskFormatterHolder> taskFormatter;

  public final javax.inject.Provider<SchedulerProvider> schedulers;

  /**
   * Apart from getReturnUseCase, every parameter is a concrete module or provider type. Each one
   * is stored directly in a javax.inject.Provider field.
   */
  public ReturnDetailsViewProviders(dagger.internal.Provider getReturnUseCaseProvider,
      CancelReturnUseCaseProvider cancelReturnUseCaseProvider,
      retaildi.RetailComponent.ReturnsDataSourceModule returnsDataSourceProvider,
      retaildi.RetailComponent.MediaFileModule mediaFileDataSourceProvider,
      retaildi.RetailComponent.SchedulerModule schedulersProvider) {
    // The task formatter is not a parameter. Its factory comes from a static holder and returns a
    // new TaskFormatterHolder on each get().
    ReturnDetailsPresenterProvider taskFormatterProvider = ReturnDetailsPresenterProvider.SingletonHolder.INSTANCE;
    getReturnUseCase=getReturnUseCaseProvider;
    cancelReturnUseCase=cancelReturnUseCaseProvider;
    returnsDataSource=returnsDataSourceProvider;
    mediaFileDataSource=mediaFileDataSourceProvider;
    taskFormatter=taskFormatterProvider;
    schedulers=schedulersProvider;
  }
}

package ru.dalvoza.retail.presentation.tasks.returns.details;

import media.MediaFileDataSource;
import app.returns.CancelReturnUseCase;
import returnsdomain.CancelReturnUseCaseProvider;
import app.returns.GetReturnUseCase;
import app.returns.ReturnsDataSource;
import ru.dalvoza.core.rx.SchedulerProvider;

public final class ReturnDetailsViewProviders {
  public final P8.a_2<GetReturnUseCase> getReturnUseCase;

  public final P8.a_2<CancelReturnUseCase> cancelReturnUseCase;

  public final P8.a_2<ReturnsDataSource> returnsDataSource;

  public final P8.a_2<MediaFileDataSource> mediaFileDataSource;

  public final P8.a_2<TaskFormatterHolder> taskFormatter;

  public final P8.a_2<SchedulerProvider> schedulers;

  /**
   * Only getReturnUseCaseProvider has type u8.g_2. The other parameters are typed modules, so the
   * compiler checks their order.
   */
  public ReturnDetailsViewProviders(u8.g_2 getReturnUseCaseProvider,
      CancelReturnUseCaseProvider cancelReturnUseCaseProvider,
      retaildi.RetailComponent.ReturnsDataSourceModule returnsDataSourceProvider,
      retaildi.RetailComponent.MediaFileModule mediaFileDataSourceProvider,
      retaildi.RetailComponent.SchedulerModule schedulersProvider) {
    // taskFormatter is never injected. It always uses the shared ReturnDetailsPresenterProvider,
    // which yields a new TaskFormatterHolder per get().
    ReturnDetailsPresenterProvider taskFormatterProvider = ReturnDetailsPresenterProvider.SingletonHolder.INSTANCE;
    getReturnUseCase=getReturnUseCaseProvider;
    cancelReturnUseCase=cancelReturnUseCaseProvider;
    returnsDataSource=returnsDataSourceProvider;
    mediaFileDataSource=mediaFileDataSourceProvider;
    taskFormatter=taskFormatterProvider;
    schedulers=schedulersProvider;
  }
}

package ru.dalvoza.retail.presentation.tasks.returns.details.certificate;

import media.MediaFileDataSource;
import app.returns.CancelReturnUseCase;
import app.returns.ReturnsDataSource;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.auth.employee.ResourcesProvider;
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory;

public final class CertificateProviders {
  public final P8.a_2<CancelReturnUseCase> cancelReturnUseCase;

  public final P8.a_2<ReturnsDataSource> returnsDataSource;

  public final P8.a_2<PrintDocumentAdapterFactory> printAdapterFactory;

  public final P8.a_2<MediaFileDataSource> mediaFileDataSource;

  public final P8.a_2<ReturnCertificateResources> certificateResources;

  public final P8.a_2<SchedulerProvider> schedulers;

  /**
   * cancelReturnUseCaseProvider and printAdapterFactoryProvider share a type, so a swap still
   * compiles. ResourcesProvider fills certificateResources only while it stays assignable to that
   * field type.
   */
  public CertificateProviders(u8.g_2 cancelReturnUseCaseProvider,
      retaildi.RetailComponent.ReturnsDataSourceModule returnsDataSourceProvider,
      u8.g_2 printAdapterFactoryProvider,
      retaildi.RetailComponent.MediaFileModule mediaFileDataSourceProvider,
      ResourcesProvider certificateResourcesProvider,
      retaildi.RetailComponent.SchedulerModule schedulersProvider) {
    cancelReturnUseCase=cancelReturnUseCaseProvider;
    returnsDataSource=returnsDataSourceProvider;
    printAdapterFactory=printAdapterFactoryProvider;
    mediaFileDataSource=mediaFileDataSourceProvider;
    certificateResources=certificateResourcesProvider;
    schedulers=schedulersProvider;
  }
}

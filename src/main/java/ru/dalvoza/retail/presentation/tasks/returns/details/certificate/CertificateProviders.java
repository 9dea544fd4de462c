/*
 * Groups six providers so a consumer can fetch each on demand. They cover cancelling returns, the
 * returns data source, print adapters, media files, return certificate resources and schedulers.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details.certificate;

import media.MediaFileDataSource;
import app.returns.CancelReturnUseCase;
import app.returns.ReturnsDataSource;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.auth.employee.ResourcesProvider;
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory;

public final class CertificateProviders {
  public final javax.inject.Provider<CancelReturnUseCase> cancelReturnUseCase;

  public final javax.inject.Provider<ReturnsDataSource> returnsDataSource;

  public final javax.inject.Provider<PrintDocumentAdapterFactory> printAdapterFactory;

  public final javax.inject.Provider<MediaFileDataSource> mediaFileDataSource;

  public final javax.inject.Provider<ReturnCertificateResources> certificateResources;

  public final javax.inject.Provider<SchedulerProvider> schedulers;

  /**
   * Two parameters are raw dagger.internal.Provider and the rest are concrete types. The
   * ResourcesProvider argument is stored as the ReturnCertificateResources provider, and the three
   * module arguments are stored as their own providers.
   */
  public CertificateProviders(dagger.internal.Provider cancelReturnUseCaseProvider,
      retaildi.RetailComponent.ReturnsDataSourceModule returnsDataSourceProvider,
      dagger.internal.Provider printAdapterFactoryProvider,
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

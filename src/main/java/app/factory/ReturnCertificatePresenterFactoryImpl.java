/*
 * Creates ReturnCertificatePresenter instances for a given ReturnOrder from six providers in
 * CertificateProviders.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.CertificateProviders;
import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.ReturnCertificatePresenter;
import app.returns.model.ReturnOrder;

public final class ReturnCertificatePresenterFactoryImpl implements ReturnCertificatePresenterFactory {
    public final CertificateProviders component;

    public ReturnCertificatePresenterFactoryImpl(CertificateProviders certificateProviders) {
        this.component = certificateProviders;
    }

    @Override
    public final ReturnCertificatePresenter createPresenter(ReturnOrder returnOrder) {
        CertificateProviders certificateProviders = this.component;
        // The six values are fetched in constructor order at each call: cancel use case, returns
        // source, print adapter factory, media source, resources and schedulers. The ReturnOrder
        // passed in goes last.
        return new ReturnCertificatePresenter(
                certificateProviders.cancelReturnUseCase.get(),
                certificateProviders.returnsDataSource.get(),
                certificateProviders.printAdapterFactory.get(),
                certificateProviders.mediaFileDataSource.get(),
                certificateProviders.certificateResources.get(),
                certificateProviders.schedulers.get(),
                returnOrder
        );    }
}

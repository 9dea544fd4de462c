package app.factory;

import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.CertificateProviders;
import ru.dalvoza.retail.presentation.tasks.returns.details.certificate.ReturnCertificatePresenter;
import app.returns.model.ReturnOrder;

/**
 * Builds certificate presenters for a return order.
 */
public final class ReturnCertificatePresenterFactoryImpl implements ReturnCertificatePresenterFactory {
    public final CertificateProviders component;

    public ReturnCertificatePresenterFactoryImpl(CertificateProviders certificateProviders) {
        this.component = certificateProviders;
    }

    @Override
    public final ReturnCertificatePresenter createPresenter(ReturnOrder returnOrder) {
        CertificateProviders certificateProviders = this.component;
        return new ReturnCertificatePresenter(
                certificateProviders.returnsDataSource.get(),
                certificateProviders.cancelReturnUseCase.get(),
                certificateProviders.printAdapterFactory.get(),
                certificateProviders.mediaFiles.get(),
                certificateProviders.resources.get(),
                certificateProviders.schedulers.get(),
                returnOrder
        );    }
}

/*
 * Creates TakeShippingRegistryPhotoPresenter instances from four providers in
 * RegistryPhotoProviders and Args supplied by the caller.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.RegistryPhotoProviders;
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.TakeShippingRegistryPhotoPresenter;

public final class TakeShippingRegistryPhotoPresenterFactoryImpl implements TakeShippingRegistryPhotoPresenterFactory {
    public final RegistryPhotoProviders component;

    public TakeShippingRegistryPhotoPresenterFactoryImpl(RegistryPhotoProviders registryPhotoProviders) {
        this.component = registryPhotoProviders;
    }

    @Override
    public final TakeShippingRegistryPhotoPresenter createPresenter(TakeShippingRegistryPhotoPresenter.Args args) {
        RegistryPhotoProviders registryPhotoProviders = this.component;
        // The store factory, host, print adapter factory and schedulers are fetched fresh at each
        // call, in constructor order, with args last.
        return new TakeShippingRegistryPhotoPresenter(
                registryPhotoProviders.storeFactory.get(),
                registryPhotoProviders.host.get(),
                registryPhotoProviders.printAdapterFactory.get(),
                registryPhotoProviders.schedulers.get(),
                args
        );    }
}

/*
 * Creates TakeRegistryPhotoPresenter instances from four providers in
 * RegistryPhotoPresenterProviders and Args supplied by the caller.
 */
package app.factory;

import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.RegistryPhotoPresenterProviders;
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.TakeRegistryPhotoPresenter;

public final class TakeRegistryPhotoPresenterFactoryImpl implements TakeRegistryPhotoPresenterFactory {
    public final RegistryPhotoPresenterProviders component;

    public TakeRegistryPhotoPresenterFactoryImpl(RegistryPhotoPresenterProviders registryPhotoPresenterProviders) {
        this.component = registryPhotoPresenterProviders;
    }

    @Override
    public final TakeRegistryPhotoPresenter createPresenter(TakeRegistryPhotoPresenter.Args args) {
        RegistryPhotoPresenterProviders registryPhotoPresenterProviders = this.component;
        // The store factory, view state, print and schedulers values are read once per call in
        // constructor order, and args is forwarded as the final parameter.
        return new TakeRegistryPhotoPresenter(
                registryPhotoPresenterProviders.storeFactory.get(),
                registryPhotoPresenterProviders.viewStateProvider.get(),
                registryPhotoPresenterProviders.printProvider.get(),
                registryPhotoPresenterProviders.schedulersProvider.get(),
                args);    }
}

package app.factory

import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto.TakeRegistryPhotoPresenter

/** Builds the presenter of a delivery company's registry photo screen for its arguments. */
fun interface TakeRegistryPhotoPresenterFactory {
    fun createPresenter(args: TakeRegistryPhotoPresenter.Args): TakeRegistryPhotoPresenter
}

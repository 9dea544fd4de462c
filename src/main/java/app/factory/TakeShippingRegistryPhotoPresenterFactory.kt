package app.factory

import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.TakeShippingRegistryPhotoPresenter

/** Builds the presenter of the shipping registry's photo screen for its arguments. */
fun interface TakeShippingRegistryPhotoPresenterFactory {
    fun createPresenter(args: TakeShippingRegistryPhotoPresenter.Args): TakeShippingRegistryPhotoPresenter
}

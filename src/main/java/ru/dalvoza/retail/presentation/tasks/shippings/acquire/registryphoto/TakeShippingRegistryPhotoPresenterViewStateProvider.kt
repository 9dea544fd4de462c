package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds a presenter's view state by this class name; TakeShippingRegistryPhotoPresenter's
 * commands go through RegistryPhotoView.
 */
open class `TakeShippingRegistryPhotoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistryPhotoView()
}

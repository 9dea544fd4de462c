package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds a presenter's view state by this class name; TakeRegistryPhotoPresenter's commands
 * go through TakeRegistryPhotoViewState.
 */
open class `TakeRegistryPhotoPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new TakeRegistryPhotoViewState on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return TakeRegistryPhotoViewState()
    }
}

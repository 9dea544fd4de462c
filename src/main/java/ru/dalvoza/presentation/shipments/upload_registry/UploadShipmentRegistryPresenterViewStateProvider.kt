package ru.dalvoza.presentation.shipments.upload_registry

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds a presenter's view state by this class name; UploadShipmentRegistryPresenter's commands
 * go through UploadShipmentRegistryViewState.
 */
open class `UploadShipmentRegistryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = UploadShipmentRegistryViewState()
}

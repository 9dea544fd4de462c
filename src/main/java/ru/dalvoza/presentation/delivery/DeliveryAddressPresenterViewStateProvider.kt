package ru.dalvoza.presentation.delivery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies moxy's view state for DeliveryAddressPresenter, creating a new DordaNoViewState on each
 * call.
 */
open class `DeliveryAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = DordaNoViewState()
}

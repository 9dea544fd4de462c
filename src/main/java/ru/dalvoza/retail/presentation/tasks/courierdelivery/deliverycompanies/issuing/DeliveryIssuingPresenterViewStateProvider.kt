/*
 * Moxy view-state provider for the delivery-issuing presenter, supplying IssuingViewState as the
 * state that records and replays view commands.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DeliveryIssuingPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new IssuingViewState on every call.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return IssuingViewState()
    }
}

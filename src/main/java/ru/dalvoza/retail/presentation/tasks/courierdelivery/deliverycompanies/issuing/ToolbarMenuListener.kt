/*
 * Turns any toolbar menu click into a refresh action for the issuing presenter.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.view.MenuItem

class ToolbarMenuListener(private val fragment: DeliveryIssuingFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.presenter.store.actions.onNext(DeliveryIssuingAction.RefreshAction)
        // Returning true tells Android the click is consumed.
        return true
    }
}

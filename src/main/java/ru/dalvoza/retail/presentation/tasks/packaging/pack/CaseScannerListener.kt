/*
 * Opens the presenter's scanner in CASE mode on each counter icon click, fetching the presenter
 * from the fragment at click time.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import ru.dalvoza.retail.presentation.tasks.design.CounterViewHolder

class CaseScannerListener(
    private val fragment: PackDeliveryFragment
) : CounterViewHolder.IconClickCallback {

    override fun onIconClick() {
        fragment.presenter.openScanner(PackDeliveryContract.Presenter.ScannerType.CASE)
    }

}

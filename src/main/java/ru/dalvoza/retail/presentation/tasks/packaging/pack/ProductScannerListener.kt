/*
 * Opens the presenter's scanner in PRODUCT mode on each counter icon click, fetching the presenter
 * from the fragment at click time.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import ru.dalvoza.retail.presentation.tasks.design.CounterViewHolder

class ProductScannerListener(
    private val fragment: PackDeliveryFragment
) : CounterViewHolder.IconClickCallback {

    override fun onIconClick() {
        fragment.presenter.openScanner(PackDeliveryContract.Presenter.ScannerType.PRODUCT)
    }

}

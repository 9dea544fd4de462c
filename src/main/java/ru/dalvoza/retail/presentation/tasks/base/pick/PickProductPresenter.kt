/*
 * The contract the pick screen and its helpers call on the presenter. The screen passes in state
 * such as the collected balances and the refresh flag, and listeners report barcodes, clicks and
 * confirmation.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import app.tasks.Balance
import ru.dalvoza.presentation.base.LifecyclePresenter

interface PickProductPresenter : LifecyclePresenter {

    /**
     * The balances arrive as an ArrayList but are read back through getCollectedBalances as a
     * read-only List.
     */
    fun setCollectedBalances(balances: ArrayList<Balance>)

    fun onStateChanged(visible: Boolean)

    /** False on the screen's first creation, true when its view is created again. */
    fun setRefreshTask(refreshTask: Boolean)

    fun getCollectedBalances(): List<Balance>

    fun onBarcodeScanned(barcode: String)

    fun onProductDetailClick()

    fun openPhotoPreview(position: Int)

    fun onShopClick()

    fun getTitle(): String

    fun setTitle(title: String)

    fun onItemClick(item: DefectItemAdapter.DefectItem)

    fun onItemCountChanged(item: DefectItemAdapter.DefectItem, step: Int)

    fun onConfirm()
}

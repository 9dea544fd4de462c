/*
 * Declares the operations a presenter can call on the packing screen, on top of BaseView. They
 * cover messages and errors, loading state, scanner control, product lists and counts, dialogs,
 * printing and screen mode.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import android.print.PrintDocumentAdapter
import message.DeliveryMessage
import app.packaging.CollectedProductView
import app.packaging.ProblemReport
import app.packaging.ProductCollectionRequest
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate

interface PackDeliveryView : BaseView {

    fun showMessage(title: String, message: String)

    fun showItemCount(count: Int)

    fun updateItem(position: Int, isChecked: Boolean, count: Int)

    fun hideProgress()

    /**
     * Receives the scanner mode together with two code lists. scannedBarcodes is a mutable
     * ArrayList, while mustBeScannedCodes is a read-only List.
     */
    fun showScanner(
        type: PackDeliveryContract.Presenter.ScannerType,
        scannedBarcodes: ArrayList<String>,
        mustBeScannedCodes: List<String>
    )

    fun resetScanner()

    fun showDetails(message: DeliveryMessage.ResourceMessage)

    fun showEmptyState()

    fun setCheckoutEnabled(isEnabled: Boolean)

    fun showConfirmation()

    fun closeScreen()

    fun showAction(action: () -> Unit, isCollecting: Boolean)

    fun showError(throwable: Throwable)

    fun setLoading(isLoading: Boolean)

    fun showLoading()

    fun hideKeyboard()

    fun showCounts(total: Int, checked: Int)

    /**
     * The message may be null, so implementations must handle a warning that has no text.
     */
    fun showExitWarning(
        message: String?,
        action: PackDeliveryPresenter.AfterExitWarning
    )

    fun showProduct(product: CartProduct)

    fun showEmpty()

    fun setScanEnabled(isEnabled: Boolean)

    /**
     * The title may be null.
     */
    fun showTitle(title: String?)

    fun hideDialog()

    fun showSuccess()

    fun refreshList()

    /**
     * The items are untyped, so the implementation must recognise every element class it may
     * receive. showCart takes the same kind of list.
     */
    fun showItems(items: List<Any>)

    fun printDocument(adapter: PrintDocumentAdapter, jobName: String)

    fun setSaveEnabled(isEnabled: Boolean)

    fun showPackages(
        packCount: Int,
        requests: List<ProductCollectionRequest>
    )

    fun setScreenMode(mode: PackDeliveryContract.Presenter.ScreenMode)

    fun showHistory(data: DeliveryMessage.ResourceMessage)

    fun showToast(message: String)

    fun showCart(items: List<Any>)

    /**
     * pricesForBarcode is an ArrayList with an unknown element type, so implementations have to
     * cast its elements.
     */
    fun showDeliveryItem(
        barcode: String,
        product: CartProduct,
        requestItem: CollectedProductView,
        pricesForBarcode: ArrayList<*>
    )

    fun renderProducts(
        items: List<ProductDelegate.RenderItem>
    )

    fun setItemSelected(item: ProductCollectionRequest, isSelected: Boolean)

    fun showItemDialog(item: ProductCollectionRequest, problem: ProblemReport)

    fun setItemChecked(item: ProductCollectionRequest, isChecked: Boolean)
}

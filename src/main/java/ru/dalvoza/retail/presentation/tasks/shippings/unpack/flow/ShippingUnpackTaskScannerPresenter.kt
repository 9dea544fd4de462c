/*
 * Counts, for one package being unpacked, how often each barcode was scanned and which problems
 * were attached, in a map keyed by code that is replaced on every change. Scans come in through
 * onCodeResult or showCachedResult, are counted by putUnpackedItem and open the product dialog
 * through logicView. The dialog and problem screens report back through onItemUnpacked,
 * onProblemSelected, applyProblem, resetItems and onDoneClicked. The map starts from
 * input.scanned, is saved through SavedState, and is handed back whole on done, reset or back.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import scanner.BasePresenter2 as BasePresenter
import message.DeliveryMessage.ResourceMessage
import java.util.UUID
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.check.CheckedProduct
import ru.dalvoza.retail.R
import rx.plusAssign
import scan.ScanResult
import app.scanner.config.GetScannerConfigs
import app.shipping.PackageToUnpack
import unpacking.UnpackProblem
import unpacking.UnpackedItem

class ShippingUnpackTaskScannerPresenter(
    private val resourceManager: ShippingUnpackFrame,
    private val schedulers: SchedulerProvider,
    private val getScannerConfigs: GetScannerConfigs,
    input: ShippingUnpackScreens.PresenterArgs
) : BasePresenter<ShippingUnpackScannerView>(),
    ShippingUnpackView {

    interface Factory {
        fun create(input: ShippingUnpackScreens.PresenterArgs): ShippingUnpackTaskScannerPresenter
    }

    private val task: PackageToUnpack = input.pkg
    /**
     * If two order lines share a barcode, the last one wins; a code missing here counts as outside
     * the order.
     */
    private val itemsByCode: Map<String, CheckedProduct> = task.delivery.orderItems.associateBy { it.barcode }
    /**
     * Code to scanned item; each change builds a new map with +, and nothing mutates the old one
     * in place.
     */
    internal var unpackedItems: Map<String, UnpackedItem> = input.scanned

    private val stateCallbacks = object : BasePresenter.StateHolder {
        override fun saveState(data: Bundle) {
            data.putParcelable("items", SavedState(unpackedItems))
        }

        override fun restoreState(bundle: Bundle?) {
            // A missing bundle, a missing key or a value of another type leaves the map from
            // input.scanned as it is.
            val saved = bundle?.getParcelable<Parcelable>("items") as? SavedState ?: return
            unpackedItems = saved.items
        }
    }

    private fun isAllUnpacked(): Boolean {
        // True only when every order line has an entry whose count is at least its expected
        // quantity: expected 3 with 2 scanned gives false, and a line with no entry fails.
        return task.delivery.orderItems.all {
            unpackedItems[it.barcode]?.count.let { value ->
                if(value == null) false
                else value >= it.sizeQuantity.count
            }
        }
    }

    // A new code is stored as is, a known one gets its count increased
    private fun putUnpackedItem(unpackedItem: UnpackedItem) {
        val code = unpackedItem.code
        val entry = if (!unpackedItems.containsKey(code)) {
            code to unpackedItem
        } else {
            // Callers pass the stored entry for a known code, so the copy raises it by one: stored
            // 2 becomes 3.
            code to unpackedItem.copy(count = unpackedItem.count + 1)
        }
        unpackedItems = unpackedItems + entry
    }

    override fun onItemUnpacked(unpackedItem: UnpackedItem) {
        logicView.showProblems(unpackedItem)
    }

    override fun onProblemSelected(problem: UnpackProblem, unpackedItem: UnpackedItem) {
        logicView.showProblemDetails(problem, unpackedItem)
    }

    override fun resetItems() {
        view.setHintVisible(false)
        // Hands the current map back with no completeness check.
        view.returnResult(ShippingUnpackScreens.ScannedCodesState(unpackedItems), true)
    }

    override fun onDoneClicked() {
        val isAllUnpacked = isAllUnpacked()
        if(isAllUnpacked) {
            view.setHintVisible(false)
            // Posting runs the return after the current main-thread message ends, with the hint
            // already hidden.
            Handler(Looper.getMainLooper()).post {
                view.returnResult(ShippingUnpackScreens.ScannedCodesState(unpackedItems), true)
            }
        } else {
            view.setHintVisible(true)
        }
    }

    override fun onDialogClosed() {
        // Back from the product dialog, the scanner takes the next code.
        view.showScanner()
    }

    override fun applyProblem(problem: UnpackProblem, unpackedItem: UnpackedItem) {
        // Problems are keyed by id, so the same problem applied twice replaces itself; the whole
        // item from the result, count included, replaces the stored entry.
        val newItem = unpackedItem.copy(problems = unpackedItem.problems + (problem.id to problem))
        unpackedItems = unpackedItems + (newItem.code to newItem)
    }

    override fun initialize() {
        view.showCodeOfType(ResourceMessage(R.string.title_receipt_enter_scan), CodeType.BARCODE)
        view.showCodeDetails(ResourceMessage(R.string.title_receipt_enter_scan))
        // Scanning stays off until the scanner configs arrive, then follows the manual-input flag
        // for this task; the subscription is kept in disposables.
        view.setScanEnabled(false)

        disposables += getScannerConfigs(NoParams)
            .observeOn(schedulers.mainScheduler)
            .subscribe { configs ->
                view.setScanEnabled(configs.manualInputShippingUnpackTask)
            }

        view.showCodeInfo(ResourceMessage(R.string.shipping_unpack_notice))
        view.setCameraVisible(false)
    }

    override fun onCodeResult(result: ScanResult) {
        when(result) {
            is ScanResult.ScanSuccess -> {
                val code = result.code
                var unpacked = unpackedItems[code]
                val product = itemsByCode[code]
                // Codes outside the order are still counted, under a random id with no product,
                // but they open no dialog.
                val productId = product?.id ?: UUID.randomUUID().toString()
                if(unpacked == null) {
                    // A new code starts at count 1; a known one passes its stored entry so
                    // putUnpackedItem adds one.
                    unpacked = UnpackedItem(productId, code, 1, null, emptyMap())
                }
                putUnpackedItem(unpacked)
                if(product != null) {
                    logicView.showProduct(unpacked, isAllUnpacked())
                }
            }
            is ScanResult.ScanFailure -> {}
        }
        // The hint is shown after every result, failures included.
        view.setHintVisible(true)
    }

    override fun showCachedResult(result: CachedCodeResult) {
        val code = result.code
        val product = itemsByCode[code]
        // Unlike onCodeResult, a code outside the order is rejected here and nothing is stored.
        if(product == null) {
            view.showCodeDialog(code, ResourceMessage(R.string.cart_add_product_failure_template), ResourceMessage(R.string.cart_add_product_product_not_found))
            return
        }

        var unpacked = unpackedItems[code]
        // An item already at its expected quantity is not counted again: with 2 expected and 2
        // stored, the all-scanned dialog is shown instead.
        if(unpacked != null && unpacked.count >= product.sizeQuantity.count) {
            view.showCodeDialog(code, ResourceMessage(R.string.delivery_items_all_suggested_scanned), ResourceMessage(R.string.cart_add_product_product_not_found))
            return
        }

        if(unpacked == null) {
            unpacked = UnpackedItem(product.id, code, 1, product.product, emptyMap())
        }

        putUnpackedItem(unpacked)
        view.showScanner()
        view.setHintVisible(false)
        logicView.showProduct(unpacked, isAllUnpacked())
    }

    override fun createPresentation(): BasePresenter.StateHolder = stateCallbacks

    override fun shouldHandleBack(): Boolean {
        // Back returns the current map whether complete or not, and true marks the press as
        // handled.
        view.returnResult(ShippingUnpackScreens.ScannedCodesState(unpackedItems), true)
        return true
    }
}

/*
 * Drives the scanner screen for collecting an issuing order. Scanned codes are matched against an
 * IssuingOrderCollector: duplicates and unknown codes produce messages, and collected units open
 * the scanned-product screen. The collector's order items and collected map survive recreation
 * through the state holder returned by createPresentation, and the input state is used when
 * nothing was saved. When the collector reports everything collected, and on back, the current
 * state is returned to the caller with a true flag. initialize sets up the scanner texts and keeps
 * scanning disabled until scanner configs arrive.
 */
package ru.dalvoza.retail.presentation.tasks.issuing

import android.os.Bundle

import app.collecting.CollectedIssuingOrderItem
import app.collecting.CollectedProductView
import app.collecting.IssueReport

import issuing.IssuingOrderCollector
import issuing.IssuingOrderCollectorState

import message.DeliveryMessage

import scanner.BasePresenter2

import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.barcode.BarcodeType
import ru.dalvoza.retail.R

import rx.plusAssign

import app.scanner.config.GetScannerConfigs

class IssuingOrderCollectingScannerPresenter(
    private val resourceManager: IssuingOrderCustomView,
    private val schedulers: SchedulerProvider,
    private val getScannerConfigs: GetScannerConfigs,
    private val input: IssuingOrderScreens.StateAndFlag
) : BasePresenter2<IssuingOrderActionsView>(), IssuingOrderView {

    /**
     * Created empty; restoreState fills its order items and collected map from the bundle or from
     * the input.
     */
    private val collectedState: IssuingOrderCollector =
        IssuingOrderCollector(null)

    private val stateCallbacks: BasePresenter2.StateHolder

    /**
     * Records whether the order was already fully collected when showOrder ran; while true,
     * onStart skips its completion check.
     */
    private var wasEmpty: Boolean = false

    init {
        stateCallbacks = object : BasePresenter2.StateHolder {
            override fun restoreState(bundle: Bundle?) {
                // The key has to match the one written in saveState.
                var savedState = bundle?.getParcelable<IssuingOrderCollectorState>("collected_order_items")
                if (savedState == null) {
                    savedState = this@IssuingOrderCollectingScannerPresenter.input.state
                }

                // Fields are copied into the existing collector, so the collector reference itself
                // never changes.
                collectedState.orderItems = savedState.orderItems
                collectedState.collected = savedState.collected
            }

            override fun saveState(data: Bundle) {
                data.putParcelable(
                    "collected_order_items",
                    IssuingOrderCollectorState(collectedState.orderItems, collectedState.collected)
                )
            }
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            // Only a true flag has an effect; the completion check is posted to the main scheduler
            // instead of running inside this call.
            schedulers.mainScheduler.scheduleDirect(Runnable {
                showContent()
            })
        }
    }

    override fun showOrder(collectedItem: CollectedIssuingOrderItem) {
        // Read before notifying the logic view, so it reflects the state before that view reacts
        // to the collected item.
        wasEmpty = collectedState.isAllCollected()
        logicView.onItemCollected(collectedItem)
    }

    override fun onStart() {
        super.onStart()

        if (wasEmpty) {
            return
        }

        if (collectedState.isAllCollected()) {
            view.returnResult(
                IssuingOrderScreens.StateHolder(
                    IssuingOrderCollectorState(
                        collectedState.orderItems,
                        collectedState.collected
                    )
                ),
                true
            )
        }
    }

    override fun showContent() {
        if (collectedState.isAllCollected()) {
            view.returnResult(
                IssuingOrderScreens.StateHolder(
                    IssuingOrderCollectorState(
                        collectedState.orderItems,
                        collectedState.collected
                    )
                ),
                true
            )
        }
    }

    override fun showPayment(collectedItem: CollectedIssuingOrderItem, problem: IssueReport) {
        // The collected map is keyed by barcode; an absent key yields an empty list, and then
        // nothing is replaced.
        val productArticle = collectedItem.collected.barcode
        val items = collectedState.collected[productArticle].orEmpty()

        items.firstOrNull()?.let { firstItem ->
            val updatedCollected = firstItem.cartProduct
            val newItem = CollectedIssuingOrderItem(updatedCollected, CollectedProductView(firstItem.collected.barcode, problem))
            // Only the first unit for the barcode gets the problem report; with three units the
            // first is rebuilt and the other two keep their order.
            val updatedList = listOf(newItem) + items.drop(1)
            // Adding the pair builds a new map with that key overwritten, which is then assigned
            // back to the collector.
            collectedState.collected = collectedState.collected + (productArticle to updatedList)
        }

        if (collectedState.isAllCollected()) {
            view.returnResult(
                IssuingOrderScreens.StateHolder(
                    IssuingOrderCollectorState(
                        collectedState.orderItems,
                        collectedState.collected
                    )
                ),
                true
            )
        }
    }

    override fun filterBarcodes(barcodes: List<BarcodeType>): List<BarcodeType> {
        return emptyList()
    }

    override fun createPresentation(): BasePresenter2.StateHolder = stateCallbacks

    /**
     * Back always hands the current state to the caller and reports the event as handled.
     */
    override fun shouldHandleBack(): Boolean {
        view.returnResult(
            IssuingOrderScreens.StateHolder(
                IssuingOrderCollectorState(
                    collectedState.orderItems,
                    collectedState.collected
                )
            ),
            true
        )
        return true
    }

    override fun showCachedResult(result: CachedCodeResult) {
        val code = result.code
        // The collector is updated once per scanned code, whatever branch follows.
        when (val scanResult = collectedState.scanBarcode(code)) {
            is IssuingOrderCollector.ScanResult.AlreadyCollected -> {
                // For an already collected or unknown code the user only sees a message, and the
                // screen stays open for the next scan.
                view.showResult(DeliveryMessage.ResourceMessage(R.string.message_product_already_collected))
            }
            is IssuingOrderCollector.ScanResult.NotFound -> {
                view.showResult(DeliveryMessage.ResourceMessage(R.string.message_product_not_found))
            }
            is IssuingOrderCollector.ScanResult.Collected -> {
                // The scan in the when subject already collected the unit.
                logicView.goToScannedProduct(
                    scanResult.collectedItem,
                    isCanceled = scanResult.collectedItem.cartProduct.state == CartProduct.State.CANCELED,
                    hasComment = input.flag
                )
            }
            else -> {}
        }
    }

    override fun onRequestViewFinderActivation() {
        view.setCameraVisible(true)
    }

    override fun initialize() {
        view.showCodeOfType(DeliveryMessage.ResourceMessage(R.string.issuing_order_scan_barcode), CodeType.BARCODE)
        view.showCodeDetails(DeliveryMessage.ResourceMessage(R.string.issuing_order_scan_barcode))
        // Scanning stays off until the scanner configs load; the subscription is added to
        // disposables.
        view.setScanEnabled(false)
        disposables += getScannerConfigs.execute(NoParams)
            .observeOn(schedulers.mainScheduler)
            .subscribe { config ->
                view.setScanEnabled(config.manualInputDeliveryByPickup)
            }
        view.setCameraVisible(true)
        view.showHistory(DeliveryMessage.ResourceMessage(R.string.issuing_order_scanned_items))
        view.showCodeInfo(DeliveryMessage.ResourceMessage(R.string.issuing_order_scan_hint))
    }
}

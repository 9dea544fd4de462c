/*
 * Handles codes entered or scanned while packing a delivery, and treats each code according to the
 * package scope taken from the input group. In single-pack scope the code is checked against a
 * local collection state, which is seeded from the input items or from a saved bundle. In
 * whole-order scope the product is looked up asynchronously through the check repository. In
 * safe-package scope the code is checked against regex patterns, and the flow finishes on a match.
 * initialize prepares the view and keeps scanning disabled until scanner configs arrive.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import android.os.Bundle
import io.reactivex.rxkotlin.plusAssign
import message.DeliveryMessage
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.barcode.BarcodeType
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.check.CheckHolder
import ru.dalvoza.domain.check.CheckedProduct
import ru.dalvoza.presentation.task.deliverypacking.PackCollectionState
import ru.dalvoza.retail.R
import app.packaging.ProductCollectionRequest
import scanner.BasePresenter2
import app.scanner.config.GetScannerConfigs
import app.scanner.config.ScannerConfigs

class PackDeliveryCollectingScannerPresenter(
    private val getCheckProduct: CheckHolder,
    private val resourceManager: PackDeliveryLayout,
    private val schedulers: SchedulerProvider,
    private val getScannerConfigs: GetScannerConfigs,
    input: PackDeliveryModels.PackGroup
) : BasePresenter2<PackDeliveryModels.PackResultWrapper>() {

    /**
     * Fixed at construction; both showCachedResult and initialize branch on it, so one presenter
     * instance serves a single scope for its whole life.
     */
    private val mode: PackDeliveryModels.PackageScope = input.type

    /**
     * Holds the items still to collect; restoreState fills it and scanBarcode in single-pack scope
     * reads and updates it.
     */
    private val collectionState = PackCollectionState()

    /**
     * Receives this presenter so the callback can reach the private collectionState when saving or
     * restoring.
     */
    private val stateCallback = ItemsStateCallback(input, this)

    override fun createPresentation(): BasePresenter2.StateHolder = stateCallback

    /**
     * Returns an empty list for any input, so no barcode passes this filter.
     */
    override fun filterBarcodes(
        barcodes: List<BarcodeType>
    ): List<BarcodeType> = emptyList()

    private class ItemsStateCallback(
        private val input: PackDeliveryModels.PackGroup,
        private val presenter: PackDeliveryCollectingScannerPresenter
    ) : BasePresenter2.StateHolder {

        override fun restoreState(bundle: Bundle?) {
            // Falls back to the input items when there is no bundle or it has no entry under the
            // key, so a fresh start begins with the full item list.
            val existingItems = bundle?.getParcelableArrayList<ProductCollectionRequest>(STATE_KEY_ITEMS)
                ?: input.items

            presenter.collectionState.apply {
                // Clearing first means a repeated restore replaces the items rather than appending
                // duplicates.
                items.clear()
                items.addAll(existingItems)
            }
        }

        override fun saveState(data: Bundle) {
            // putParcelableArrayList needs an ArrayList, so the items are copied into one as a
            // snapshot of the current state.
            data.putParcelableArrayList(
                STATE_KEY_ITEMS, ArrayList(presenter.collectionState.items)
            )
        }
    }

    override fun showCachedResult(result: CachedCodeResult) {
        val code: String = result.code

        when (mode) {
            PackDeliveryModels.PackageScope.SinglePackScope -> {
                // Only the Collected case yields an item; the other two show a message and return
                // early, so no result is sent to the view.
                val collected = when (val scanResult = collectionState.scanBarcode(code)) {
                    is PackCollectionState.ScanResult.AlreadyCollected -> {
                        view.showResult(
                            DeliveryMessage.ResourceMessage(R.string.pack_collecting_already_collected)
                        )
                        return
                    }

                    is PackCollectionState.ScanResult.UnknownBarcode -> {
                        view.showResult(
                            DeliveryMessage.ResourceMessage(R.string.pack_collecting_unknown_barcode)
                        )
                        return
                    }

                    is PackCollectionState.ScanResult.Collected -> scanResult.collectedItem
                }


                // Pairs the raw scanned code with the item the collection state matched to it.
                val packingResult = PackDeliveryModels.PackScanResult.PackingItemScanResult(code, collected)

                view.showScanner()
                // finish = false keeps the scanner open so the next item can be scanned.
                view.returnResult(
                    PackDeliveryModels.PackResultWrapper(packingResult),
                    finish = false
                )
            }

            PackDeliveryModels.PackageScope.WholeOrderScope -> {
                // Runs the lookup on the IO scheduler and handles the result on the main
                // scheduler; the disposable is stored so it can be cleared with the presenter.
                disposables += getCheckProduct.repository.getCheckProduct(code, null)
                    .subscribeOn(schedulers.ioScheduler)
                    .observeOn(schedulers.mainScheduler)
                    .doOnSubscribe {
                        view.setLoading(true)
                    }.doFinally {
                        // doFinally runs after success, error or disposal, so the loading
                        // indicator is always turned off.
                        view.setLoading(false)
                    }.subscribe(
                        { check: CheckedProduct ->
                            if (check.inStock) {
                                // A cart product is built only for in-stock results; the returned
                                // result carries result.tag as the barcode, not the code string.
                                val product = CartProduct.create(
                                    check.product,
                                    check.sizeQuantity,
                                    null
                                )

                                view.returnResult(
                                    scanResult = PackDeliveryModels.PackResultWrapper(
                                        PackDeliveryModels.PackScanResult.ProductScanResult(
                                            barcode = result.tag, product = product
                                        )
                                    ),
                                    finish = false
                                )
                                view.showCodeSaved(
                                    code = DeliveryMessage.ResourceMessage(
                                        R.string.pack_product_input_correct_code_value
                                    ),
                                    saved = false
                                )
                            } else {
                                view.showResult(
                                    DeliveryMessage.ResourceMessage(R.string.pack_product_input_unavailable)
                                )
                            }
                        }, {
                            // Any lookup error shows the same generic message.
                            view.showResult(
                                DeliveryMessage.ResourceMessage(R.string.resource_not_requested_show)
                            )
                        })
            }

            is PackDeliveryModels.PackageScope.SafePackage -> {
                // String.matches needs the whole code to match a pattern. For example, "\\d{10}"
                // accepts "0123456789" but rejects "A0123456789". An empty pattern list makes
                // any() false, so every code is rejected.
                val isFormatMatches = mode
                    .packageRegex.any { regex: String ->
                        code.matches(Regex(regex))
                    }

                if (isFormatMatches) {
                    val barcodeResult = PackDeliveryModels.PackScanResult.BarcodeScanResult(code)
                    // finish = true ends the flow after the first valid safe-package code.
                    view.returnResult(PackDeliveryModels.PackResultWrapper(barcodeResult), finish = true)
                } else {
                    view.showResult(
                        DeliveryMessage.ResourceMessage(
                            R.string.pack_collecting_incorrect_code_format
                        )
                    )
                }
            }
        }
    }

    override fun initialize() {
        // The camera is hidden and scanning is disabled until the configs decide whether scanning
        // is allowed.
        view.setCameraVisible(visible = false)

        view.showCodeOfType(
            type = CodeType.BARCODE,
            code = DeliveryMessage.ResourceMessage(R.string.pack_product_input_digits_only)
        )

        view.showCodeDetails(
            code = DeliveryMessage.ResourceMessage(R.string.pack_product_input_digits_only)
        )

        view.setScanEnabled(enabled = false)

        // No subscribeOn is applied here, so the work runs on whatever scheduler execute itself
        // uses; only the result is moved to the main thread.
        disposables += getScannerConfigs.execute(NoParams)
            .observeOn(schedulers.mainScheduler)
            .subscribe { configs: ScannerConfigs ->
                val available: Boolean = configs.run {
                    // Safe-package scope depends on the safePackage flag, while both other scopes
                    // share the product flag.
                    val isAvailableForSafePackage = this@PackDeliveryCollectingScannerPresenter
                        .mode is PackDeliveryModels.PackageScope.SafePackage &&
                            manualInputPackage.safePackage

                    val isAvailableForSinglePackage =
                        this@PackDeliveryCollectingScannerPresenter.mode is PackDeliveryModels.PackageScope.SinglePackScope &&
                                manualInputPackage.product

                    val isAvailableForWholeOrder =
                        this@PackDeliveryCollectingScannerPresenter.mode is PackDeliveryModels.PackageScope.WholeOrderScope &&
                                manualInputPackage.product

                    // Only the check matching the current mode can be true. For example,
                    // WholeOrderScope with product = true and safePackage = false enables
                    // scanning.
                    isAvailableForSafePackage || isAvailableForSinglePackage || isAvailableForWholeOrder
                }

                view.setScanEnabled(enabled = available)
            }

        // Shows a hint text specific to the scope; a mode outside these three types shows no hint.
        if (mode is PackDeliveryModels.PackageScope.SafePackage) {
            view.showCodeInfo(
                code = DeliveryMessage.ResourceMessage(
                    R.string.pack_collecting_results_hint_for_safe_pack
                )
            )
        } else if (mode is PackDeliveryModels.PackageScope.SinglePackScope) {
            view.showCodeInfo(
                code = DeliveryMessage.ResourceMessage(
                    R.string.pack_collecting_results_hint_for_single_package
                )
            )
        } else if (mode is PackDeliveryModels.PackageScope.WholeOrderScope) {
            view.showCodeInfo(
                code = DeliveryMessage.ResourceMessage(
                    R.string.pack_collecting_results_hint_for_whole_order
                )
            )
        }
    }

    companion object {
        /**
         * Bundle key shared by saveState and restoreState; changing it would lose the collected
         * items on restore.
         */
        private const val STATE_KEY_ITEMS: String = "collected_order_items"
    }
}

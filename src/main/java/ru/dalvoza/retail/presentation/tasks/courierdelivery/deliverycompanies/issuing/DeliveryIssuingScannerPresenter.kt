/*
 * Runs a two-step scanner flow for handing deliveries to a courier. First, an invoice code listed
 * in the input invoices is accepted. Then a package code is accepted for that invoice, and the
 * pair is stored in scannedPackages. currentInvoice holds the invoice that is waiting for its
 * package, and showCachedResult branches on it. The loaded manual-input config decides, for each
 * prompt, whether any code type or only barcodes is offered and whether scanning is enabled. The
 * stored pairs survive state saving and are returned to the caller on back, or once every invoice
 * has a package.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.os.Bundle
import app.scanner.config.GetScannerConfigs
import app.scanner.config.ScannerConfigs
import delivery.InvoiceNumber
import delivery.PackageNumber
import scanner.BasePresenter2
import scanner.ScannerView
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.barcode.BarcodeType
import ru.dalvoza.retail.R
import rx.plusAssign

internal class DeliveryIssuingScannerPresenter(
        private val resourceManager: PushMessage,
        private val getScannerConfigs: GetScannerConfigs,
        private val schedulers: SchedulerProvider,
        input: IssuingDeliveryRouting.IssuingState
) : BasePresenter2<Any>() {

    private val deliveryMethod = input.deliveryMethod

    // The scanner screen this presenter drives.
    private fun view(): ScannerView = view
    private val invoices = input.invoices

    /**
     * All flags are false until initialize receives the scanner configs. A scan handled before
     * then sees these defaults.
     */
    private var manualInputConfig = ScannerConfigs.ManualInputDeliveryToCourier(
            false,
            false,
            false,
            false
    )

    private var currentInvoice: String? = null
    /**
     * Maps each invoice to its accepted package. LinkedHashMap keeps the pairs in insertion order.
     */
    private var scannedPackages: MutableMap<InvoiceNumber, PackageNumber> = LinkedHashMap()

    override val stateHolder: BasePresenter2.StateHolder = object : BasePresenter2.StateHolder {

        override fun saveState(data: Bundle) {
            // Keys and values are saved as two separate lists. restoreState pairs them again by
            // index, which relies on both lists coming from the same map in the same order.
            data.putParcelableArrayList("scanned_packages_keys", ArrayList(scannedPackages.keys))
            data.putParcelableArrayList("scanned_packages_values", ArrayList(scannedPackages.values))
        }

        override fun restoreState(bundle: Bundle?) {
            val scannedPackageKeys: List<InvoiceNumber>? = if (bundle != null) bundle.getParcelableArrayList("scanned_packages_keys") else null
            val scannedPackageValues: List<PackageNumber>? = if (bundle != null) bundle.getParcelableArrayList("scanned_packages_values") else null

            // Rebuilds the map by index. For example, keys [A, B] with values [p1, p2] give {A=p1,
            // B=p2}. If the bundle or either list is missing, input.scannedPackages is used
            // instead.
            scannedPackages = if (scannedPackageKeys != null && scannedPackageValues != null) {
                (0 until scannedPackageKeys.size).map {
                    Pair(scannedPackageKeys[it], scannedPackageValues[it])
                }.associate {
                    it.first to it.second
                }.toMutableMap()
            } else null
                    ?: input.scannedPackages.toMutableMap()
        }

    }

    override fun createPresentation(): BasePresenter2.StateHolder {
        return stateHolder
    }

    override fun initialize() {
        // The configs are delivered on the main scheduler, with the loading indicator on while the
        // request runs. The invoice prompt is drawn only after they arrive.
        disposables += getScannerConfigs.execute(NoParams)
                .observeOn(schedulers.mainScheduler)
                .doOnSubscribe { view().setLoading(true) }
                .doFinally { view().setLoading(false) }
                .subscribe {
                    manualInputConfig = it.manualInputDeliveryToCourier

                    showInitialState()
                }

        view().setCameraVisible(true)
        view().showToast(deliveryMethod.title)
    }

    override fun shouldHandleBack(): Boolean {
        // Hands back the pairs collected so far with false as the second argument. Returning false
        // leaves back handling to the caller.
        view().returnResult(IssuingDeliveryRouting.IssuingResult(scannedPackages), false)
        return false
    }

    override fun onResume() {
        view().setProgressVisible(false)
        view().setHintVisible(true)
    }

    override fun showCachedResult(result: CachedCodeResult) {
        val cachedCode = result.code

        // No invoice is pending, so the scanned code must be one of the input invoice keys.
        if (currentInvoice == null) {
            if (invoices.containsKey(InvoiceNumber(cachedCode))) {
                currentInvoice = cachedCode

                view().showCodeSaved(resourceManager[R.string.package_accepted_for_delivery], false)
                view().showCodeInfo(resourceManager[R.string.formatted_invoice_already_accepted, cachedCode])
                view().showCodeDetails(resourceManager[R.string.scan_or_enter_the_package_number])
                // If manual input is allowed for the safe package, any code type is accepted;
                // otherwise only barcodes are.
                view().showCodeOfType(resourceManager[R.string.scan_or_enter_the_package_number], if (manualInputConfig.safePackageIsManualInput) CodeType.ANYTHING else CodeType.BARCODE)
                view().setScanEnabled(manualInputConfig.safePackage)
                view().setProgressVisible(true)
                view().showCodeFound(resourceManager[R.string.safe_package_required_for_delivery_to_courier])
            } else {
                view().showResult(resourceManager[R.string.it_is_no_longer_possible_to_accept_the_package_the_delivery_date_has_passed])
            }
        } else {
            // This is the safe package expected for the pending invoice. It is null when the
            // invoice entry gives no value.
            val acceptableSafePackage = invoices[InvoiceNumber(currentInvoice!!)]?.value
            if (acceptableSafePackage == null) {
                // Without an expected safe package the code must match one of the delivery method's patterns
                if (!deliveryMethod.patterns.any { Regex(it).containsMatchIn(cachedCode) }) {
                    view().showResult(resourceManager[R.string.unfortunately_this_number_is_not_possible_to_scan_for_this_invoice])
                    return
                }
            } else if (cachedCode != acceptableSafePackage) {
                view().showResult(resourceManager[R.string.unfortunately_the_scanned_package_number_does_not_match_the_one])
                return
            }

            // A package already stored for another invoice is rejected. So is a code that is
            // itself an invoice number.
            if (scannedPackages.values.contains(PackageNumber(cachedCode))) {
                view().showResult(resourceManager[R.string.this_package_has_already_been_scanned])
            } else if (invoices.containsKey(InvoiceNumber(cachedCode))) {
                view().showResult(resourceManager[R.string.unfortunately_this_number_is_not_possible_to_scan_for_this_invoice])
            } else {
                scannedPackages[InvoiceNumber(currentInvoice!!)] = PackageNumber(cachedCode)
                // Clearing the pending invoice makes the next scan count as an invoice again.
                currentInvoice = null

                showInitialState()

                view().showCodeSaved(resourceManager[R.string.package_accepted_for_transfer_to_delivery_service], false)

                // The first invoice without a package keeps the session open. For example, with
                // invoices {A, B} and only A stored, B is found and the next package is requested.
                // Once B is stored too, the result is returned with true.
                val needToScanInvoice = invoices.keys.find { !scannedPackages.containsKey(it) }
                if (needToScanInvoice != null) {
                    view().setProgressVisible(true)
                    view().showCodeFound(resourceManager[R.string.scan_next_package])
                } else {
                    view().returnResult(IssuingDeliveryRouting.IssuingResult(scannedPackages), true)
                }
            }
        }
    }

    private fun showInitialState() {
        view().showCodeInfo(resourceManager[R.string.scan_invoice])
        view().showCodeDetails(resourceManager[R.string.scan_or_enter_the_invoice_number])
        view().showCodeOfType(resourceManager[R.string.scan_or_enter_the_invoice_number], if (manualInputConfig.invoiceIsManualInput) CodeType.ANYTHING else CodeType.BARCODE)
        view().setScanEnabled(manualInputConfig.invoice)
    }

    override fun filterBarcodes(barcodes: List<BarcodeType>): List<BarcodeType> {
        // Every input yields an empty list, so no barcode passes this filter.
        return emptyList()
    }
}

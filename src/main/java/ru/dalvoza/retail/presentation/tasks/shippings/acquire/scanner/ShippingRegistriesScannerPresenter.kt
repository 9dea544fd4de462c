package ru.dalvoza.retail.presentation.tasks.shippings.acquire.scanner

import android.os.Bundle
import app.di.ComponentHolder
import app.scanner.config.GetScannerConfigs
import app.shipping.ShippingRegistryRepository
import delivery.InvoiceNumber
import delivery.PackageNumber
import message.DeliveryMessage.ResourceMessage
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.retail.R
import scan.ScanResult
import scanner.BasePresenter2
import scanner.ContainerCallbacks

/**
 * Pairs invoices with packages: a code that matches none of the package number patterns is taken
 * as an invoice, the next code that matches one is that invoice's package. Back hands every pair
 * (the starting ones included) back to the shipping registries screen.
 * Made by app.factory.ShippingRegistriesScannerPresenterFactoryImpl from AcquireScannerDependencies (the scanner's
 * strings and settings, which it keeps, and the schedulers); the package number patterns come from the app graph's
 * shipping registry repository.
 */
class ShippingRegistriesScannerPresenter @JvmOverloads constructor(
    val resources: ScannerResourceManager,
    val getScannerConfigs: GetScannerConfigs,
    private val schedulers: SchedulerProvider,
    input: ScannerScreens.ScannedInput,
    private val repository: ShippingRegistryRepository = checkNotNull(ComponentHolder.instance) { "The app graph is not built yet" }.getDeliveryRepository(),
) : BasePresenter2<ContainerCallbacks>() {

    private var scannedPackages: Map<InvoiceNumber, PackageNumber> = input.packages
    private var pendingInvoice: InvoiceNumber? = null
    private var packageNumberRegexes: List<Regex> = emptyList()

    override fun initialize() {
        view.showCodeOfType(ResourceMessage(R.string.title_receipt_enter_scan), CodeType.BARCODE)
        showPrompt()
        // Codes can only be told apart once the package number patterns are known.
        view.setScanEnabled(false)
        disposables.add(
            repository.getPackageNumberRegexes()
                .subscribeOn(schedulers.ioScheduler)
                .observeOn(schedulers.mainScheduler)
                .subscribe(
                    { regexes ->
                        packageNumberRegexes = regexes
                        view.setScanEnabled(true)
                    },
                    { error -> view.showError(error) },
                )
        )
    }

    override fun onCodeResult(result: ScanResult) {
        if (result is ScanResult.ScanSuccess) {
            onCode(result.code)
        }
        view.showScanner()
    }

    override fun showCachedResult(cachedResult: CachedCodeResult) {
        onCode(cachedResult.code)
        view.showScanner()
    }

    private fun onCode(code: String) {
        val isPackageNumber = packageNumberRegexes.any { it.matches(code) }
        val invoice = pendingInvoice
        when {
            !isPackageNumber -> pendingInvoice = InvoiceNumber(code)
            invoice == null -> showPackageFirst()
            else -> {
                // A rescanned invoice gets its new package; the previous pair is replaced.
                scannedPackages = scannedPackages + (invoice to PackageNumber(code))
                pendingInvoice = null
            }
        }
        showPrompt()
        // A code read by the camera pauses scanning; it goes on for the next code.
        view.setHintVisible(true)
    }

    private fun showPackageFirst() {
        view.showCodeInfo(ResourceMessage(R.string.shipping_registries_scanner_package_first))
    }

    private fun showPrompt() {
        val invoice = pendingInvoice
        view.showCodeDetails(
            if (invoice == null) {
                ResourceMessage(R.string.shipping_registries_scanner_scan_invoice)
            } else {
                ResourceMessage(R.string.shipping_registries_scanner_scan_package, arrayOf(invoice.value))
            }
        )
    }

    override fun createPresentation(): BasePresenter2.StateHolder = object : BasePresenter2.StateHolder {
        override fun saveState(bundle: Bundle) {
            bundle.putParcelable(STATE_SCANNED, ScannerScreens.Output(scannedPackages))
            bundle.putString(STATE_PENDING_INVOICE, pendingInvoice?.value)
        }

        override fun restoreState(bundle: Bundle?) {
            val saved = bundle?.getParcelable<ScannerScreens.Output>(STATE_SCANNED) ?: return
            scannedPackages = saved.scannedPackages
            pendingInvoice = bundle.getString(STATE_PENDING_INVOICE)?.let { InvoiceNumber(it) }
        }
    }

    /** Back returns every pair to the caller and closes the scanner. */
    override fun shouldHandleBack(): Boolean {
        view.returnResult(ScannerScreens.Output(scannedPackages), true)
        return true
    }

    private companion object {
        const val STATE_SCANNED = "scanned"
        const val STATE_PENDING_INVOICE = "pending_invoice"
    }
}

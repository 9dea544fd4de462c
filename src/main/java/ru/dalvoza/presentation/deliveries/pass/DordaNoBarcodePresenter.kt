/*
 * Runs the barcode-entry screen for a delivery. A code result is returned to the caller only if it
 * is one of the barcodes passed in at creation; otherwise a not-in-delivery message is shown.
 * initialize sets the titles and keeps scanning off while the scanner config loads. It then turns
 * scanning on or off from manualInputDeliveryByCourier, on the main scheduler, and leaves scanning
 * off if loading fails. The subscription is kept in the base presenter's disposables.
 */
package ru.dalvoza.presentation.deliveries.pass

import app.scanner.config.GetScannerConfigs
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import message.DeliveryMessage
import scanner.BasePresenter2 as BasePresenter
import dordano.DordaNoScannerRouting
import ru.dalvoza.R
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.presentation.base.StringResolver
import rx.plusAssign

/**
 * barcodes is not supplied by the graph; it is passed per instance through
 * DordaNoBarcodePresenterFactory.create.
 */
class DordaNoBarcodePresenter @AssistedInject constructor(
    val getScannerConfigs: GetScannerConfigs,
    val schedulers: SchedulerProvider,
    val resourceManager: StringResolver,
    @Assisted val barcodes: List<String>
) : BasePresenter<Any>() {

    override fun createPresentation() = null

    override fun showCachedResult(result: CachedCodeResult) {
        // The check is an exact string match against the injected list, so a code that differs
        // only in case or spacing is rejected.
        if (barcodes.contains(result.codeParam)) {
            view.returnResult(DordaNoScannerRouting.Barcode(result.codeParam), true)
        } else {
            view.showResult(DeliveryMessage.ResourceMessage(R.string.message_product_not_in_delivery))
        }
    }

    override fun initialize() {
        view.showHistory(DeliveryMessage.ResourceMessage(R.string.title_delivered_codes))
        // Scanning stays off until the config answer arrives, so no code can be entered while it
        // loads.
        view.setScanEnabled(false)
        view.showCodeDetails(DeliveryMessage.ResourceMessage(R.string.title_delivery_code))
        view.showCodeOfType(DeliveryMessage.ResourceMessage(R.string.title_delivery_code), CodeType.BARCODE)
        disposables +=
            getScannerConfigs(NoParams)
                .observeOn(schedulers.mainScheduler)
                .subscribe({ config ->
                    view.setScanEnabled(config.manualInputDeliveryByCourier)
                }, {
                    // On any error the screen keeps scanning disabled.
                    view.setScanEnabled(false)
                })
    }

    @AssistedFactory
    interface DordaNoBarcodePresenterFactory {
        /**
         * Dagger generates this factory; callers give the barcode list, and the other constructor
         * arguments come from the graph.
         */
        fun create(barcodes: List<String>): DordaNoBarcodePresenter
    }
}

package ru.dalvoza.retail.presentation.tasks.returns.details.pick

import app.scanner.config.GetScannerConfigs
import message.DeliveryMessage
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.retail.R
import rx.plusAssign
import scanner.BasePresenter2
import scanner.CodeScannerRouteProvider

/**
 * The scanner that confirms a returned unit: a scanned code is returned to the caller only when it
 * is one of [barcodes]; any other code shows that the item is not in the return. Manual input
 * follows the scanner config's manualInputReturnsProduct.
 */
class ReturnBarcodeScannerPresenter(
    private val getScannerConfigs: GetScannerConfigs,
    private val schedulers: SchedulerProvider,
    private val barcodes: List<String>,
) : BasePresenter2<Any>() {

    override fun createPresentation(): BasePresenter2.StateHolder? = null

    override fun showCachedResult(cachedResult: CachedCodeResult) {
        if (cachedResult.codeParam in barcodes) {
            view.returnResult(CodeScannerRouteProvider.ScannedCode(cachedResult.codeParam), true)
        } else {
            view.showResult(DeliveryMessage.ResourceMessage(R.string.collecting_return_scanner_not_found))
        }
    }

    override fun initialize() {
        view.showCodeOfType(DeliveryMessage.ResourceMessage(R.string.collecting_return_scanner_info), CodeType.BARCODE)
        view.showCodeDetails(DeliveryMessage.ResourceMessage(R.string.collecting_return_scanner_info))
        view.setScanEnabled(false)
        disposables += getScannerConfigs.execute(NoParams)
            .observeOn(schedulers.mainScheduler)
            .subscribe({ config -> view.setScanEnabled(config.manualInputReturnsProduct) }, { view.setScanEnabled(false) })
        view.setCameraVisible(false)
    }
}

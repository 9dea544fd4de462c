/*
 * Drives the package-unpack scanner screen by loading scanner settings and package-number
 * patterns, then checking each entered code against those patterns before fetching that package's
 * contents. initialize starts two independent subscriptions. One picks the allowed code type and
 * scan enablement from config, and the other fills regexes while the screen shows a loading state.
 * Every result is observed on the main scheduler and held in disposables. A code entered before
 * the patterns arrive meets an empty list and gets the wrong-format message.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.packagenumber

import app.scanner.config.GetScannerConfigs
import app.shipping.ShippingRegistryRepository
import io.reactivex.rxkotlin.subscribeBy
import logging.Logger
import rx.plusAssign
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.presentation.code.CachedCodeResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.retail.R
import scan.ScanResult
import scanner.BasePresenter2
import scanner.ScannerView
import message.DeliveryMessage

class ShippingUnpackPackageScannerPresenter(
    private val resourceManager: DeliveryIssuingCourierScannerPresenter,
    private val shippingsDataSource: ShippingRegistryRepository,
    private val getScannerConfigs: GetScannerConfigs,
    private val schedulers: SchedulerProvider
) : BasePresenter2<Any>() {
    /**
     * Starts empty and stays empty if loading fails, so no code passes until
     * getPackageNumberRegexes succeeds.
     */
    private var regexes: List<Regex> = emptyList()

    // The scanner screen this presenter drives.
    private val viewState: ScannerView get() = view

    override fun initialize() {
        // Scanning is on at once; the config callback may switch it off when config arrives.
        viewState.setScanEnabled(true)
        viewState.showCodeDetails(TextResourceMessage.Resource(R.string.hint_scan))
        viewState.showCodeInfo(TextResourceMessage.Resource(R.string.label_scan_code_package))
        viewState.setCameraVisible(true)
        viewState.showHistory(TextResourceMessage.Resource(R.string.label_unpacked_packages))
        // This request and the regex request below run side by side with no fixed completion
        // order, and each callback updates only its own parts of the view.
        disposables += getScannerConfigs.invoke(NoParams)
            .observeOn(schedulers.mainScheduler)
            .subscribeBy(onError = { err -> Logger.error(err) }) { config ->
                val codeType = if (config.manualInputShippingUnpackPackage.isManualInput) {
                    CodeType.ANYTHING
                } else {
                    CodeType.NUMBER_CODE
                }

                viewState.setScanEnabled(config.manualInputShippingUnpackPackage.unpackPackage)
                viewState.showCodeOfType(TextResourceMessage.Resource(R.string.hint_scan), codeType)
            }
        disposables += shippingsDataSource.getPackageNumberRegexes()
            .observeOn(schedulers.mainScheduler)
            .doOnSubscribe {
                viewState.setLoading(true)
                viewState.setHintVisible(false)
            }.subscribeBy(
                onError = { err ->
                    viewState.setLoading(false)
                    viewState.showError(err)
                },
                onSuccess = { registryRegexes ->
                    regexes = registryRegexes
                    viewState.setLoading(false)
                    viewState.setHintVisible(true)
                })
    }

    /**
     * Scanned results restore the hint; a read package number goes on to onCodeEntered.
     */
    override fun onCodeResult(result: ScanResult) {
        viewState.setHintVisible(true)
        super.onCodeResult(result)
    }

    override fun onCodeEntered(result: CachedCodeResult) {
        // Only codes matching one of the loaded package patterns are sent for unpacking
        for (regex in regexes) {
            // matches needs the whole code to fit the pattern, not just part of it; a ten-digit
            // pattern rejects an eleven-digit code.
            if (regex.matches(result.codeParam)) {
                // On failure, the dialog for this result's tag offers a retry; on success, the
                // package contents go back to the screen as its result.
                disposables += shippingsDataSource.getPackageContents(result.codeParam)
                    .observeOn(schedulers.mainScheduler)
                    .subscribeBy(
                        onError = { err ->
                            Logger.error(err)
                            viewState.showCodeDialog(
                                result.tag,
                                TextResourceMessage.Resource(R.string.connection_error),
                                TextResourceMessage.Resource(R.string.alert_cached_result_retry)
                            )
                        },
                        onSuccess = { response ->
                            viewState.returnResult(response, true)
                        })
                // Stops at the first match, so a code fitting several patterns is fetched only
                // once and the format error is skipped.
                return
            }
        }
        // Reached when no pattern matches, including when regexes is still empty.
        viewState.showResult(TextResourceMessage.Resource(R.string.error_wrong_format))
    }
}

/** The resource texts this presenter shows, as scanner messages. */
private object TextResourceMessage {
    /**
     * Wraps a string resource id so the view calls above can take it as a message.
     */
    fun Resource(resId: Int) = DeliveryMessage.ResourceMessage(resId)
}

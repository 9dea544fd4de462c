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
import message.DeliveryMessage as TextResourceMessage

class ShippingUnpackPackageScannerPresenter(
    private val resourceManager: DeliveryIssuingCourierScannerPresenter,
    private val shippingsDataSource: ShippingRegistryRepository,
    private val getScannerConfigs: GetScannerConfigs,
    private val schedulers: SchedulerProvider
) : BasePresenter2<Any>() {
    /**
     * Stays empty until fetchRegistries succeeds, so any code entered before then gets the
     * wrong-format message.
     */
    private var regexes: List<Regex> = emptyList()

    override fun initialize() {
        // Enabled at once; the config result below may switch scanning off again.
        view.setScanEnabled(true)
        view.showCodeDetails(TextResourceMessage.ResourceMessage(R.string.hint_scan))
        view.showCodeInfo(TextResourceMessage.ResourceMessage(R.string.label_scan_code_package))
        view.setCameraVisible(true)
        view.showHistory(TextResourceMessage.ResourceMessage(R.string.label_unpacked_packages))
        disposables += getScannerConfigs.invoke(NoParams)
            .observeOn(schedulers.mainScheduler)
            .subscribe { config ->
                val codeType = if (config.manualInputShippingUnpackPackage.isManualInput) {
                    CodeType.ANYTHING
                } else {
                    CodeType.NUMBER_CODE
                }

                view.setScanEnabled(config.manualInputShippingUnpackPackage.unpackPackage)
                view.showCodeOfType(TextResourceMessage.ResourceMessage(R.string.hint_scan), codeType)
            }
        disposables += shippingsDataSource.getPackageNumberRegexes()
            .observeOn(schedulers.mainScheduler)
            .doOnSubscribe {
                view.setLoading(true)
                view.setHintVisible(false)
            }.subscribeBy(
                onError = { err -> view.showError(err) },
                onSuccess = { registryRegexes ->
                    regexes = registryRegexes
                    view.setLoading(false)
                    view.setHintVisible(true)
                })
    }

    /**
     * Scanned results only restore the hint; unpacking starts from onCodeEntered alone.
     */
    override fun onCodeResult(result: ScanResult) {
        view.setHintVisible(true)
    }

    override fun onCodeEntered(result: CachedCodeResult) {
        // Only codes matching one of the loaded package patterns are sent for unpacking
        for (regex in regexes) {
            // The first regex that passes sends one unpack request; later regexes are not checked.
            if (regex.matches(result.codeParam)) {
                disposables += shippingsDataSource.getPackageContents(result.codeParam)
                    .observeOn(schedulers.mainScheduler)
                    .subscribeBy(
                        onError = { err ->
                            Logger.error(err)
                            view.showCodeDialog(
                                result.tag,
                                TextResourceMessage.ResourceMessage(R.string.connection_error),
                                TextResourceMessage.ResourceMessage(R.string.alert_cached_result_retry)
                            )
                        },
                        onSuccess = { response ->
                            view.returnResult(response, true)
                        })
                // Skips the wrong-format message once a request has been sent.
                return
            }
        }
        // Reached when no regex passes, including when the list is empty.
        view.showResult(TextResourceMessage.ResourceMessage(R.string.error_wrong_format))
    }
}

/*
 * Connects an outer scanner interactor to the code screen. At construction it installs a
 * ScannerView on outerPresenter whose callbacks forward to viewState, often under other names
 * through the private extensions at the end of the file. Those callbacks and the screen handlers
 * share the flags deferMessages, messageReady and lastCode, plus title and codeType, which decide
 * how a result is shown. On first attach, each scanResults value asks for the camera permission,
 * then applies the scanner type and follows camera state, and outerPresenter.initialize() runs
 * last.
 */
package ru.dalvoza.code_scanner.presentation.code

import android.os.Parcelable
import barcode.BarcodeScannerTypeConfig
import barcode.SupportedBarcodeTypesConfig
import scanner.BasePresenter2 as CodeScannerInteractor
import scanner.ScannerView
import scan.ScanResult
import di.ServiceLocator
import io.reactivex.Completable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import message.DeliveryMessage
import message.EmailSubjects
import ru.dalvoza.code_scanner.CodeScannerRouter
import ru.dalvoza.code_scanner.CodeType
import ru.dalvoza.code_scanner.R
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.device.permissions.error.UserRoutedToSettingsForPermissionResolving
import ru.dalvoza.domain.permissions.PermissionState
import ru.dalvoza.domain.permissions.ResolvePermissionOnUiUseCase
import ru.dalvoza.presentation.base.moxy.BasePresenter
import ru.dalvoza.presentation.base.StringResolver
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CodeScannerPresenter(
        private val rxSchedulers: SchedulerProvider,
        private val getSupportedBarcodeTypes: SupportedBarcodeTypesConfig,
        private val getBarcodeScannerType: BarcodeScannerTypeConfig,
        private val resolvePermissionOnUi: ResolvePermissionOnUiUseCase,
        private val resourceManager: StringResolver,
        val outerPresenter: CodeScannerInteractor<*>
) : BasePresenter<CodeScreenView>() {

    /**
     * Not cached: every read goes through RouterDelegate, which asks ServiceLocator again.
     */
    private val codeScannerRouter: CodeScannerRouter by RouterDelegate

    /**
     * Set true only when permission resolution fails with
     * UserRoutedToSettingsForPermissionResolving; that error is then swallowed instead of closing
     * the screen.
     */
    var routedToSettings = false
    /**
     * With messageReady, picks the showResult branch. When false, the code dialog opens. When true
     * and messageReady is set, lastCode is presented. When true and messageReady is not set, the
     * confirmation is shown.
     */
    var deferMessages = false
    /**
     * Becomes true when the interactor calls showScanner; this class never resets it.
     */
    var messageReady = false
    /**
     * Starts with Unit, so the subscription in onFirstViewAttach runs the permission flow at once;
     * each later onNext runs it again.
     */
    val scanResults = BehaviorSubject.createDefault(Unit)
    /**
     * With the default false, the first replay calls showPermissionDenied on the view; pushing
     * true starts the scanner.
     */
    val cameraStateSubject = BehaviorSubject.createDefault(false)
    var lastCode: String = ""
    /**
     * Defaults until showCodeOfType overwrites these; both go with every code sheet opened.
     */
    private var title: DeliveryMessage = EmailSubjects.of("")
    private var codeType: CodeType = CodeType.BARCODE

    /**
     * Pauses scanning and opens the sheet filled with code and message, passing true as the third
     * argument where onBarcodeInputClicked passes false.
     */
    fun presentScannedCode(code: String, message: DeliveryMessage) {
        viewState.showProgress()
        viewState.setHintVisible(false)
        viewState.showScannedCode(code, message, true, title, codeType)
    }
    
    override fun onDestroy() {
        // The outer interactor's subscriptions end with this screen, before the base class
        // teardown.
        outerPresenter.disposables.dispose()

        super.onDestroy()
    }

    init {
        Disposables.empty()

        // Set at construction, so the adapter exists before onFirstViewAttach calls
        // outerPresenter.initialize().
        outerPresenter.view = object : ScannerView {

            override fun showResult(message: DeliveryMessage) {
                // Example: after a camera scan deferMessages is false, so the message opens the
                // code dialog. If deferMessages is true and showScanner has not yet been called,
                // only the confirmation is shown.
                if (deferMessages)
                    if (messageReady)
                        presentScannedCode(lastCode, message)
                    else viewState.showCodeConfirmation(message)
                else
                    viewState.showCodeDialog(message)
            }

            override fun <RESULT_TYPE : Parcelable> returnResult(result: RESULT_TYPE, force: Boolean) {
                // Reaches the screen's finishWithResult, with force as its close flag.
                viewState.restoreState(result, force)
            }

            override fun setFlashlight(flash: Boolean) {
                viewState.setFlashVisible(flash)
            }

            override fun setLoading(loading:Boolean) {
                viewState.setLoading(loading)
            }

            override fun showScanner() {
                // Lets later deferred results go straight to presentScannedCode with lastCode.
                messageReady = true
                viewState.hideProgress()
            }

            override fun setCameraVisible(visible: Boolean) {
                // Scan button and code input are kept opposite: while the camera is visible the
                // input is hidden.
                viewState.setScanButtonEnabled(visible)
                viewState.setInputEnabled(!visible)
            }

            override fun showCodeFound(text: DeliveryMessage.ResourceMessage) {
                viewState.showCodeInputError(text)
            }

            override fun showCodeOfType(title: DeliveryMessage.ResourceMessage, codeType: CodeType) {
                // Only stored for the next code sheet; the view is not told.
                this@CodeScannerPresenter.title = title
                this@CodeScannerPresenter.codeType = codeType
            }

            override fun showCodeInfo(hint: DeliveryMessage.ResourceMessage) {
                viewState.showCodeSuccess(hint)
            }

            override fun showError(throwable: Throwable) {
                viewState.showError(throwable)
            }

            override fun showCodeDetails(text: DeliveryMessage.ResourceMessage) {
                viewState.showCodeNotFound(text)
            }

            override fun showMessage(message: String) {
                // Goes through showResult, so the same deferral rules apply.
                showResult(EmailSubjects.of(message))
            }


            override fun closeScreen() {
                viewState.hideKeyboard()
            }

            override fun showCodeSaved(message: DeliveryMessage.ResourceMessage, focus: Boolean) {
                viewState.showCodeDetails(message, focus)
            }

            override fun showCodeDialog(barcode: String, data: DeliveryMessage.ResourceMessage?, buttonText: DeliveryMessage.ResourceMessage) {
                viewState.showCodeResult(barcode, data, buttonText)
            }

            override fun showPermissionDenied() {
                viewState.showScanner()
            }

            override fun setScanEnabled(enabled: Boolean) {
                viewState.setClearVisible(enabled)
            }

            override fun setProgressVisible(visible: Boolean) {
                // Reaches the view as setAdditionalButtonVisible.
                viewState.setTorchEnabled(visible)
            }

            override fun showHistory(title: DeliveryMessage) {
                viewState.showCodeHint(title)
            }

            override fun showCodeCopied(text: DeliveryMessage.ResourceMessage) {
                viewState.showCodeWarning(text)
            }

            override fun showToast(title: String) {
                showHistory(EmailSubjects.of(title))
            }

            override fun setHintVisible(hint: Boolean) {
                viewState.setHintVisible(hint)
            }
        }

    }

    /**
     * A code read by the camera (saveFrame writes its frame to a file; no feature takes it yet):
     * scanning pauses until the feature's presenter turns it back on, and the code goes to it as a
     * scan result.
     */
    fun handleCodeScannerResult(code: String, saveFrame: () -> String) {
        // Pauses scanning and keeps the code for the deferred branch of showResult. Clearing
        // deferMessages makes a following message open the code dialog.
        viewState.setHintVisible(false)
        lastCode = code
        deferMessages = false
        outerPresenter.onCodeResult(ScanResult.ScanSuccess(code))
    }

    /** The code field was tapped: scanning pauses and the sheet for typing a code opens, empty. */
    fun onBarcodeInputClicked() {
        viewState.showProgress()
        viewState.setHintVisible(false)
        viewState.showScannedCode(null, null, false, title, codeType)
    }

    /** The manual code sheet was closed: scanning goes on. */
    fun onDialogDismissed() {
        // Only resumes scanning; the deferral flags stay as they were.
        viewState.setHintVisible(true)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Cold: runs each time the merge below subscribes, that is after every granted permission,
        // setting the scanner type and then resuming scanning.
        val setBarcodeScannerType = getBarcodeScannerType(NoParams)
                .observeOn(rxSchedulers.mainScheduler)
                .doOnSuccess {
                    viewState.setScannerType(it)
                    viewState.setHintVisible(true)
                }
                .ignoreElement()

        // Each new subscription first replays the subject's current value; distinctUntilChanged
        // then drops repeats.
        val cameraStateChanges = cameraStateSubject
                .observeOn(rxSchedulers.mainScheduler)
                .distinctUntilChanged()
                .doOnNext {
                    if (it)
                        viewState.startScanner()
                    else viewState.showPermissionDenied()
                }
                .ignoreElements()

        // Any error other than being routed to settings ends the whole subscription. It is then
        // logged and the screen closes, so later scanResults values are ignored.
        disposables += scanResults
                .flatMapCompletable {
                    resolvePermissionOnUi(
                            ResolvePermissionOnUiUseCase.Params(
                                    resourceManager.getFormattedString(R.string.code_scanner_permission_message),
                                    PermissionState.SettingsOpeningState(
                                            resourceManager.getString(R.string.code_scanner_permission_title)
                                    )
                            )
                    ).andThen(Completable.merge(listOf(setBarcodeScannerType, cameraStateChanges)))
                            .onErrorComplete {
                                // Returning true completes the inner stream quietly, keeping the
                                // outer subscription alive for the next scanResults value.
                                if (it is UserRoutedToSettingsForPermissionResolving) {
                                    routedToSettings = true
                                    true
                                } else
                                    false
                            }
                }
                .subscribeBy(onError = { Logger.d(it); viewState.showScanner() })

        // The outer interactor narrows the supported list before the view sees it; a failure is
        // only logged.
        disposables.add(getSupportedBarcodeTypes(NoParams)
                .observeOn(rxSchedulers.mainScheduler)
                .subscribeBy(onError = { Logger.d(it) }) { list ->
                    val configured = outerPresenter.filterBarcodes(list)
                    viewState.setBarcodeTypes(configured)
                })

        // Each value from the router's result relay sets whether the scanner is active.
        disposables.add(codeScannerRouter.viewfinder().activations().subscribe {
            viewState.setHintVisible(it)
        })

        // Runs last, after the adapter and every subscription above are in place.
        outerPresenter.initialize()
    }

    private object RouterDelegate : ReadOnlyProperty<Any?, CodeScannerRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = ServiceLocator.instance.get(CodeScannerRouter::class.java)
    }
}

// The screen calls under the names this presenter uses, onto CodeScreenView (the fragment's names).
private fun CodeScreenView.showScannedCode(code: String?, message: DeliveryMessage?, isManual: Boolean, title: DeliveryMessage, codeType: CodeType) =
    showCachedResult(code, message, isManual, title, codeType)
private fun CodeScreenView.showCodeResult(code: String, text: DeliveryMessage?, buttonText: DeliveryMessage) =
    showConfirmBarcode(code, text, buttonText)
private fun CodeScreenView.restoreState(result: Parcelable, close: Boolean) = finishWithResult(result, close)
private fun CodeScreenView.setHintVisible(visible: Boolean) = setScannerActive(visible)
private fun CodeScreenView.setInputEnabled(enabled: Boolean) = setBarcodeInputVisible(enabled)
private fun CodeScreenView.setLoading(loading: Boolean) = setProgressVisible(loading)
private fun CodeScreenView.setClearVisible(visible: Boolean) = setScannerOverlayVisible(visible)
private fun CodeScreenView.setTorchEnabled(enabled: Boolean) = setAdditionalButtonVisible(enabled)
private fun CodeScreenView.setFlashVisible(visible: Boolean) = setCloseVisible(visible)
private fun CodeScreenView.showCodeInputError(text: DeliveryMessage) = setScanNextText(text)
private fun CodeScreenView.showCodeHint(text: DeliveryMessage) = setToolbarTitle(text)
private fun CodeScreenView.showCodeWarning(text: DeliveryMessage) = setAdditionalButtonText(text)
// Closing the screen: on a permission that can't be had, on an error, and when a feature closes it.
private fun CodeScreenView.showScanner() = hideScanner()
private fun CodeScreenView.hideKeyboard() = hideScanner()
private operator fun ResolvePermissionOnUiUseCase.invoke(params: ResolvePermissionOnUiUseCase.Params) = execute(params)
/**
 * viewfinder() is the router's resultRelay, and activations() is its observeResults stream.
 */
private fun CodeScannerRouter.viewfinder() = resultRelay
private fun scanner.ResultRelay.activations() = observeResults()

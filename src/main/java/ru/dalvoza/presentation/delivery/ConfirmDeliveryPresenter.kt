/*
 * An abstract presenter for a delivery confirmation code screen: subclasses supply code
 * validation, code sending and support phone loading as Rx Singles, and the presenter sends their
 * results to the view on the main scheduler. Both typed text and explicitly entered codes go
 * through handleCode, which dismisses codes that are too short and validates the rest. Validation
 * stores the returned confirmation and sets retryAllowed, which decides whether Back exits or
 * shows the cart-changed message. Cancel, retry and finishConfirmation all read the stored
 * confirmation, and every subscription is added to the base presenter's disposables.
 */
package ru.dalvoza.presentation.delivery

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.base.rx.TextChange
import ru.dalvoza.presentation.base.rx.Timer
import app.tabs.TabRouterHolder

abstract class ConfirmDeliveryPresenter(
    private val rxSchedulers: SchedulerProvider,
    arguments: PresenterArguments
) : BasePresenter2<ConfirmDeliveryView>(), ConfirmDeliveryPresenterActions {

    /**
     * Only currentLength stays mutable, through codeLength; every other argument is copied into a
     * read-only field.
     */
    class PresenterArguments(
        val currentLength: Int,
        val minLength: Int,
        val resendEnabled: Boolean,
        val phone: String?,
        val needsPaymentAction: Boolean,
        val autoConfirm: Boolean,
        val sendConfirmation: Boolean,
        val analyticsEnabled: Boolean
    )

    class CodeTimeout(val value: Long)

    private val minLength = arguments.minLength
    private val resendEnabled = arguments.resendEnabled
    private val phone = arguments.phone
    private val needsPaymentAction = arguments.needsPaymentAction
    private val autoConfirm = arguments.autoConfirm
    private val sendConfirmation = arguments.sendConfirmation
    private val analyticsEnabled = arguments.analyticsEnabled

    private val timer = Timer
    private lateinit var timerDisposable: Disposable
    private var confirmationState: ConfirmDeliveryState.ConfirmationState? = null
    /**
     * The length threshold for typed text; it starts at currentLength and becomes minLength when a
     * code is sent and resendEnabled is set.
     */
    private var codeLength = arguments.currentLength
    /**
     * When true, Back finishes the screen; when false, Back shows the cart-changed message
     * instead.
     */
    private var retryAllowed = true
    /**
     * This value is null until the first successful loadSupportPhone in onCancelClick, and later
     * cancels reuse it without reloading.
     */
    private var supportPhone: String? = null

    protected abstract fun validateCode(code: String): Single<ConfirmDeliveryState>

    protected abstract fun sendCode(): Single<CodeTimeout>

    protected abstract fun loadSupportPhone(): Single<String>

    /**
     * With distinctUntilChanged, a text change event that repeats the previous text does not
     * trigger validation again.
     */
    override fun subscribeToUpdates(code: Observable<TextChange>) {
        code
            .map(TextChange::text)
            .distinctUntilChanged()
            .observeOn(rxSchedulers.main())
            .subscribe { handleCode(it, needsLengthCheck = false) }
            .addTo(disposables)
    }

    /**
     * Setting retryAllowed to true again means the next Back press exits the screen.
     */
    override fun onContinueClick() {
        retryAllowed = true
        with(view) {
            setLoading(false)
            renderState(ConfirmDeliveryState.Dismissed)
            showEmptyState()
        }
    }

    override fun onCodeEntered(code: String) {
        handleCode(code, needsLengthCheck = true)
    }

    /**
     * Explicit entry is checked against minLength and typed text against codeLength. For example,
     * with minLength 4 and codeLength 6, typing "12345" is dismissed, but entering "12345" starts
     * validation.
     */
    private fun handleCode(code: String, needsLengthCheck: Boolean) {
        when {
            needsLengthCheck && code.length < minLength ->
                with(view) {
                    setLoading(false)
                    renderState(ConfirmDeliveryState.Dismissed)
                }
            !needsLengthCheck && code.length < codeLength ->
                with(view) {
                    setLoading(false)
                    renderState(ConfirmDeliveryState.Dismissed)
                }
            else ->
                validateCode(code)
                    .observeOn(rxSchedulers.main())
                    .doOnSubscribe {
                        // Loading is shown and retry blocked while the request runs, so Back shows
                        // the cart-changed message until a result arrives.
                        with(view) {
                            showLoading()
                            retryAllowed = false
                        }
                    }
                    .doOnSuccess {
                        // After ConfirmationReady, retryAllowed stays false, so Back shows
                        // cart-changed. After Hidden, it becomes true. Any other state keeps the
                        // false value set on subscribe.
                        if (it is ConfirmDeliveryState.ConfirmationReady) {
                            confirmationState = it.confirmation
                            retryAllowed = false
                        } else if (it is ConfirmDeliveryState.Hidden) {
                            retryAllowed = true
                        }
                    }
                    .doOnError {
                        // Any failed validation lets Back exit again, and the error itself is
                        // passed to showError below.
                        retryAllowed = true
                    }
                    .subscribe( { result ->
                        view.setLoading(false)
                        view.renderState(result)
                        if (result is ConfirmDeliveryState.ConfirmationReady) {
                            val confirmation = result.confirmation
                            // A confirmed result with sendConfirmation set exits at once. Any
                            // other confirmation is shown after a 2-second delay, and the button
                            // stays disabled during that delay.
                            if (confirmation is ConfirmDeliveryState.ConfirmationState.Confirmed && sendConfirmation) {
                                finishConfirmation()
                            } else {
                                Single.just(confirmation)
                                    .delay(2, TimeUnit.SECONDS)
                                    .observeOn(rxSchedulers.main())
                                    .doOnSubscribe { view.setButtonEnabled(false) }
                                    .doFinally { view.setButtonEnabled(true) }
                                    .subscribe(
                                        { view.showConfirmation(it) },
                                        view::showError
                                    )
                                    .addTo(disposables)
                            }
                        } else if (result is ConfirmDeliveryState.Hidden) {
                            // A Hidden result clears the entered code after 2 seconds, and the
                            // button stays disabled during the wait.
                            Completable.complete()
                                .delay(2, TimeUnit.SECONDS)
                                .observeOn(rxSchedulers.main())
                                .doOnSubscribe { view.setButtonEnabled(false) }
                                .doFinally { view.setButtonEnabled(true) }
                                .subscribe(view::resetCode)
                                .addTo(disposables)
                        }
                    }, view::showError)
                    .addTo(disposables)
        }
    }

    override fun onBackClick() {
        if (!retryAllowed) {
            view.showCartChanged()
        } else {
            finishConfirmation()
        }
    }

    override fun onCancelClick() {
        // Cancel does nothing until a validation has stored a confirmation.
        val currentState = confirmationState ?: return
        val maybeWithData = supportPhone
            ?.let { Single.just(it) }
            ?: loadSupportPhone()
                .doOnSuccess { supportPhone = it }
        // After the phone is obtained, the confirmation is shown again even when the phone is
        // blank and no call is made.
        maybeWithData
            .observeOn(rxSchedulers.main())
            .doOnSubscribe { view.hideKeyboard() }
            .doAfterSuccess { view.showConfirmation(currentState) }
            .subscribe( {
                if (it.isNotBlank()) {
                    view.callSupport(it)
                }
            }, view::showError).addTo(disposables)
    }

    override fun onSendCodeClick() {
        sendCode()
            .map(CodeTimeout::value)
            .observeOn(rxSchedulers.main())
            .doOnSubscribe { view.hideKeyboard() }
            .subscribe( { timeout ->
                if (::timerDisposable.isInitialized) timerDisposable.dispose()
                // Any earlier countdown is disposed first, so only one timer drives the view. The
                // isInitialized check is needed because no timer exists before the first send.
                timer.start(timeout)
                    .observeOn(rxSchedulers.main())
                    .doOnSubscribe {
                        view.showTimer()
                        if (resendEnabled) {
                            // When resending is enabled, typed codes are checked against minLength
                            // after a send.
                            codeLength = minLength
                            view.setCodeLength(minLength)
                        }
                        view.setLoading(true)
                    }
                    .subscribe {
                        when (it) {
                            is Timer.TickResult.Tick ->
                                view.showResendCountdown(it.secondsLeft)
                            is Timer.TickResult.Finished ->
                                view.showResendButton()
                        }
                    }
                    .also {
                        // The handle is kept for replacement on the next send and is also added to
                        // disposables so the presenter can dispose it.
                        timerDisposable = it
                        it.addTo(disposables)
                    }
            }, view::showError)
            .addTo(disposables)
    }

    override fun onRetryClick() {
        // The payment screen opens only for a Failed confirmation, and the screen is finished
        // afterwards in every case.
        if (needsPaymentAction && confirmationState is ConfirmDeliveryState.ConfirmationState.Failed)
            view.openPayment()

        finishConfirmation()

        if (analyticsEnabled) {
            // The tab switch happens after exit is requested, and only when analyticsEnabled is
            // set.
            TabRouterHolder.router.selectTab("CHECK")
        }
    }

    fun finishConfirmation() {
        // The stored confirmation, possibly null, is reported only when autoConfirm is set.
        if (autoConfirm) {
            // Without autoConfirm, the screen exits with no result reported.
            view.reportResult(confirmationState)
        }
        view.exitScreen()
    }

    override fun start() {
        // When no phone is given, nothing is shown and the keyboard is left as it is.
        phone?.let {
            with(view) {
                hideKeyboard()
                showCode(it)
            }
        }
        if (analyticsEnabled) {
            view.showProgress()
        }
    }
}

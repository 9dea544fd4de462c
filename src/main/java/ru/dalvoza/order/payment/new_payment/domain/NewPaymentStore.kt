/*
 * The payment store of one order. NewPaymentStore delegates Store to an MVIKotlin store made with
 * autoInit off and no bootstrapper, and start() sends Intent.Start at most once. PaymentExecutor
 * loads which of the order's payment options are supported and shows a QR code or the option list.
 * For a chosen option it either opens a terminal or cash screen through labels, or asks the back
 * end and then waits until the order is paid. At most one payment request or wait is held in
 * payment; it is cancelled before a new one starts and on dispose. Each dispatched message is a
 * whole State.
 */
package ru.dalvoza.order.payment.new_payment.domain

import app.analytics2.EventSink
import appinfo.ApplicationInfo
import billing.PaymentMethodDetails
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import paymentoptions.PaymentKind
import ru.dalvoza.WebPageSource
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.order.OrderDetails
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.SberbankPaymentSettings
import ru.dalvoza.domain.payment.AwaitPaymentSuccess
import ru.dalvoza.domain.payment.CheckoutUseCase
import ru.dalvoza.domain.payment.PaymentActionInvoker
import ru.dalvoza.domain.payment.PaymentFlowUseCase2
import ru.dalvoza.domain.payment.PaymentInfo
import ru.dalvoza.domain.payment.SupportedPaymentOptionsFilter
import ru.dalvoza.domain.payment.toPaymentInfo
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore.Intent
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore.Label
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore.Option
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore.State
import ru.dalvoza.presentation.referral.ReferralDeeplinkUseCase
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

/**
 * The payment store of [orderSummary] (built by NewPaymentStoreFactory). Created without being
 * initialized: the screen calls init() and then [start].
 */
class NewPaymentStore(
    storeFactory: StoreFactory,
    paymentActionInvoker: PaymentActionInvoker,
    @Suppress("UNUSED_PARAMETER") checkoutUseCase: CheckoutUseCase,
    schedulers: SchedulerProvider,
    awaitPaymentSuccess: AwaitPaymentSuccess,
    paymentFlowUseCase: PaymentFlowUseCase2,
    @Suppress("UNUSED_PARAMETER") eventSink: EventSink,
    applicationInfo: ApplicationInfo,
    @Suppress("UNUSED_PARAMETER") referralDeeplinkUseCase: ReferralDeeplinkUseCase,
    supportedPaymentOptionsFilter: SupportedPaymentOptionsFilter,
    orderSummary: OrderSummary,
) : PaymentStore, Store<Intent, State, Label> by storeFactory.create(
    name = "PaymentStore",
    autoInit = false,
    initialState = State.Loading,
    bootstrapper = null,
    executorFactory = {
        PaymentExecutor(
            paymentActionInvoker,
            schedulers,
            awaitPaymentSuccess,
            paymentFlowUseCase,
            applicationInfo,
            supportedPaymentOptionsFilter,
            orderSummary,
        )
    },
    reducer = NextStateReducer,
) {

    // Set only by start(); nothing resets it.
    private var started = false

    override fun isStarted(): Boolean = started

    override fun start() {
        if (started) return
        // Set before accept, so a start() reached while Start is being handled returns at once.
        started = true
        accept(Intent.Start)
    }

    // Builds one store per order summary.
    interface Factory {
        fun create(orderSummary: OrderSummary): NewPaymentStore
    }
}

/** The payment's work; every message it dispatches is the store's next state. */
private class PaymentExecutor(
    private val paymentActionInvoker: PaymentActionInvoker,
    private val schedulers: SchedulerProvider,
    private val awaitPaymentSuccess: AwaitPaymentSuccess,
    private val paymentFlowUseCase: PaymentFlowUseCase2,
    private val applicationInfo: ApplicationInfo,
    private val supportedPaymentOptionsFilter: SupportedPaymentOptionsFilter,
    private val orderSummary: OrderSummary,
) : RxjavaExecutor<Intent, Nothing, State, State, Label>() {

    /** The payment id sent with the next payment request (Intent.CodeChanged). */
    private var code: String? = null

    /** The option being paid with. */
    private var chosen: PaymentMethodDetails? = null

    /**
     * Each of the order's options with its kind and whether that kind is supported. It stays empty
     * until loadOptions succeeds, so select() and BeepToClientClicked do nothing before then.
     */
    private var options: List<Option> = emptyList()

    /** The running request or wait of the current payment. */
    private var payment: Disposable? = null

    override fun executeIntent(intent: Intent, getState: () -> State) {
        when (intent) {
            // Start and Retry both reload the options. A payment in flight is cancelled first.
            Intent.Start, Intent.RetryClicked -> loadOptions()
            is Intent.OptionSelected -> select(intent.option)
            // Acts as if the user picked the first available card option; with no such option,
            // nothing happens.
            Intent.BeepToClientClicked ->
                options.firstOrNull { it.isAvailable && it.kind == PaymentKind.CardPaymentOption }
                    ?.let { select(it.details) }
            // PayClicked and DeviceSelected act only while an option is chosen; showOptions clears
            // the choice.
            Intent.PayClicked -> chosen?.let { publish(Label.OpenTwoCanWithoutDevice(paymentInfo(it))) }
            is Intent.DeviceSelected ->
                chosen?.let { publish(Label.OpenTwoCanWithDevice(intent.device, paymentInfo(it))) }
            is Intent.CodeChanged -> code = intent.code
            is Intent.OrderIdChanged -> awaitPayment(intent.orderId)
            // Cancel ends the screen from any state.
            Intent.CancelClicked -> finishWithPaymentState()
            // Back from Paying or QrCode returns to the option list. From Loading, Failed or
            // ChoosingOption it ends the screen with the payment state the back end reports.
            Intent.BackClicked -> when (getState()) {
                is State.Paying, is State.QrCode -> showOptions(orderNotFound = false)
                else -> finishWithPaymentState()
            }
            is Intent.ShareClicked ->
                publish(Label.ShareReferralLink(WebPageSource.PrefetchedSource(intent.link)))
            is Intent.ShareBySmsClicked ->
                publish(Label.ShareReferralLinkBySms(WebPageSource.PrefetchedSource(intent.text)))
            // Also cancels the current payment and clears the chosen option.
            Intent.ChangeMethodClicked -> showOptions(orderNotFound = false)
        }
    }

    /**
     * The kind is worked out once per option and deduplicated for the filter. For example, codes
     * "cash", "card_visa" and "card_mc" give Cash, Card and Card, so the filter is asked about
     * Cash and Card only. zip then pairs each option with its kind and marks it available when
     * that kind came back supported. A failure dispatches Failed with the error's message, which
     * may be null.
     */
    private fun loadOptions() {
        cancelPayment()
        dispatch(State.Loading)
        val kinds = orderSummary.paymentOptions.map { kindOf(it) }
        disposables.add(
            supportedPaymentOptionsFilter.filterSupportedOptions(kinds.distinct())
                .subscribeOn(schedulers.ioScheduler)
                .observeOn(schedulers.mainScheduler)
                .subscribe(
                    { supported ->
                        options = orderSummary.paymentOptions.zip(kinds) { details, kind ->
                            Option(details, kind, kind in supported)
                        }
                        // A QR code in the summary is shown instead of the option list.
                        val qrCode = orderSummary.qrCode
                        if (qrCode != null) {
                            dispatch(State.QrCode(qrCode, orderSummary.toPay, options))
                        } else {
                            showOptions(orderNotFound = false)
                        }
                    },
                    { error -> dispatch(State.Failed(error.message)) },
                )
        )
    }

    /**
     * Cancels the payment and clears the choice before showing the list. canPayOnTerminal holds
     * only for application types other than CUSTOMER, and only when an available card option
     * exists.
     */
    private fun showOptions(orderNotFound: Boolean) {
        cancelPayment()
        chosen = null
        val canPayOnTerminal = applicationInfo.applicationType != ApplicationType.CUSTOMER &&
            options.any { it.isAvailable && it.kind == PaymentKind.CardPaymentOption }
        dispatch(State.ChoosingOption(options, orderNotFound, canPayOnTerminal))
    }

    /**
     * A card is paid on a terminal (chosen first), cash on the cash payment screen; any other
     * option is started on the back end, whose answer tells how the client goes on paying.
     */
    private fun select(option: PaymentMethodDetails) {
        // Options not in the list, or not available, are ignored without any state change.
        if (options.none { it.details == option && it.isAvailable }) return
        cancelPayment()
        chosen = option
        // Paying is dispatched before any label is published, so the screen already shows the
        // chosen option when it reacts.
        dispatch(State.Paying(option, options))
        when (kindOf(option)) {
            PaymentKind.CardPaymentOption -> publish(Label.OpenTwoCanStart)
            PaymentKind.CashPaymentOption -> publish(Label.OpenTwoCanDetails(paymentInfo(option)))
            PaymentKind.SomeOther -> requestPayment(option)
        }
    }

    /**
     * The entered code is sent with the request. The subscription is kept in payment, not in
     * disposables, so cancelPayment can stop it.
     */
    private fun requestPayment(option: PaymentMethodDetails) {
        // The back end's answer comes untyped: a payment page, a SberPay invoice or nothing more.
        @Suppress("UNCHECKED_CAST")
        val request = paymentActionInvoker
            .execute(PaymentActionInvoker.PaymentActionParams(paymentInfo(option), code)) as Single<Any>
        payment = request
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe(
                { answer ->
                    when (answer) {
                        is SberbankPaymentSettings -> publish(Label.PayWithSberPay(answer))
                        is String -> publish(Label.OpenUrl(answer))
                        // Nothing more for the client to do: the back end takes it from here.
                        else -> awaitPayment(null)
                    }
                },
                { error -> onPaymentError(error) },
            )
    }

    /** Waits until the back end reports the order paid, asking every [intervalSeconds]. */
    private fun awaitPayment(intervalSeconds: Long?) {
        // A newer wait replaces any running request or wait. Paying is shown again when an option
        // is chosen. A null interval means DEFAULT_INTERVAL_SECONDS, so the back end is asked
        // every 5 seconds.
        cancelPayment()
        chosen?.let { dispatch(State.Paying(it, options)) }
        // Success ends the screen with the order paid; failure goes to onPaymentError.
        payment = awaitPaymentSuccess
            .execute(AwaitPaymentSuccess.Params(orderSummary.source, intervalSeconds ?: DEFAULT_INTERVAL_SECONDS))
            .subscribeOn(schedulers.ioScheduler)
            .observeOn(schedulers.mainScheduler)
            .subscribe(
                { publish(Label.PaymentCompleted(OrderDetails.Paid)) },
                { error -> onPaymentError(error) },
            )
    }

    /**
     * The option list is shown first, which clears the choice, and then PaymentFailed is
     * published. A NotFoundException marks the list with orderNotFound.
     */
    private fun onPaymentError(error: Throwable) {
        showOptions(orderNotFound = error is NotFoundException)
        publish(Label.PaymentFailed(error.message.orEmpty()))
    }

    /** Ends the screen with the order's payment state as the back end has it now. */
    private fun finishWithPaymentState() {
        // The running payment is cancelled first. The answer maps true to Paid and false to
        // Pending, and any error to Pending, so the screen always gets a PaymentCompleted.
        cancelPayment()
        disposables.add(
            paymentFlowUseCase.buildPaymentFlow(orderSummary.source)
                .subscribeOn(schedulers.ioScheduler)
                .observeOn(schedulers.mainScheduler)
                .subscribe(
                    { isPaid ->
                        publish(Label.PaymentCompleted(if (isPaid) OrderDetails.Paid else OrderDetails.Pending))
                    },
                    { publish(Label.PaymentCompleted(OrderDetails.Pending)) },
                )
        )
    }

    /**
     * Safe to call repeatedly; it does nothing when no payment is running.
     */
    private fun cancelPayment() {
        payment?.dispose()
        payment = null
    }

    /**
     * Built from the order's source, the option and the amount to pay.
     */
    private fun paymentInfo(option: PaymentMethodDetails): PaymentInfo =
        orderSummary.source.toPaymentInfo(option, orderSummary.toPay)

    /**
     * payment is outside disposables, so it is cancelled here before the base class disposes the
     * rest.
     */
    override fun dispose() {
        cancelPayment()
        super.dispose()
    }
}

/** Every message is the store's next state. */
private object NextStateReducer : Reducer<State, State> {
    override fun State.reduce(msg: State): State = msg
}

/**
 * Polling interval, in seconds, used when awaitPayment gets null.
 */
private const val DEFAULT_INTERVAL_SECONDS = 5L

/** The option codes the back end gives cash and cards (see OrderPaymentType). */
internal fun kindOf(option: PaymentMethodDetails): PaymentKind = when {
    // Cash is matched as a whole code ignoring case: "CASH" is cash, but "cashback" falls through
    // to SomeOther.
    option.code.equals("cash", ignoreCase = true) -> PaymentKind.CashPaymentOption
    // Any code starting with "card", in any case, is a card: "Card_Visa" and "cardMir" both are.
    option.code.startsWith("card", ignoreCase = true) -> PaymentKind.CardPaymentOption
    else -> PaymentKind.SomeOther
}

/*
 * Builds an MVIKotlin payment store whose executor moves one card payment through its steps
 * according to the current state. On Start, an Idle state first requests checkout settings. A
 * CheckoutCompleted state then opens a payment stream, either through an access code or through a
 * terminal device, and filters its statuses. A PaymentSuccess state completes the payment on the
 * server. Executor messages reach ReducerImpl, which builds the next state. The Retry intent
 * restores the state saved inside an error and starts the same step again.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import app.payment.PaymentDescription
import app.payment.PaymentStatus
import app.payment.PaymentStep
import app.payment.PaymentUseCaseFactory
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.google.gson.JsonObject
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.AwaitPaymentResult
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.order.PaymentRequest
import ru.dalvoza.domain.order.employee.EmployeeDeliveryTracker
import ru.dalvoza.domain.payment.CompletePaymentUseCase
import ru.dalvoza.domain.payment.EmployeePaymentInvoker
import ru.dalvoza.domain.payment.PaymentInfo
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

/**
 * Only paymentContext and paymentType are given per payment, through Factory. Dagger injects the
 * rest, so one instance is bound to a single payment and a single charging method.
 */
class TwoCanPaymentStoreFactory @AssistedInject constructor(
    val storeFactory: StoreFactory,
    private val schedulers: SchedulerProvider,
    private val getPelnelinAccessCode: EmployeeDeliveryTracker,
    private val checkoutTwoCan: EmployeePaymentInvoker,
    private val passPayment: CompletePaymentUseCase,
    private val payment: PaymentUseCaseFactory,
    @Assisted private val paymentContext: PaymentInfo,
    @Assisted private val paymentType: PaymentType,
) {

    /**
     * Events the executor dispatches so that ReducerImpl can derive the next PaymentStore.State.
     */
    sealed interface Msg {

        class StateChanged(val currentState: PaymentStatus) : Msg

        class SettingsLoaded(val settings: PaymentRequest) : Msg

        class ErrorOccurred(val err: Throwable) : Msg

        class ErrorState(val error: PaymentError) : Msg

        class StateRestored(val previousState: PaymentStore.State) : Msg

        /**
         * ReducerImpl turns this into PaymentSuccess whatever the current state is, keeping the
         * settings, transaction id and details that the completion step later sends.
         */
        class TransactionStarted(
            val settings: PaymentRequest,
            val transactionId: String,
            val details: JsonObject?
        ) : Msg
    }

    /**
     * There is only Start. The executor picks the work from the current state, so one action
     * serves every step.
     */
    interface Action {

        object Start : Action
    }

    /**
     * Dagger assisted factory. The caller passes only the payment context and type.
     */
    @AssistedFactory
    interface Factory {

        fun create(
            paymentContext: PaymentInfo,
            paymentType: PaymentType,
        ): TwoCanPaymentStoreFactory
    }

    /** A new store of the card payment; it starts at Idle and runs its first step at once. */
    fun create(): PaymentStore = TwoCanPaymentStoreImpl(this)

    /**
     * A pure mapping from the current state and a message to the next state, with no side effects.
     */
    object ReducerImpl : Reducer<PaymentStore.State, Msg> {

        override fun PaymentStore.State.reduce(msg: Msg): PaymentStore.State {
            // An error raised mid-payment saves CheckoutCompleted with the same settings, not the
            // in-progress state. A later Retry therefore reopens the payment stream instead of
            // resuming a status. For example, PaymentInProgress(s, status) with ErrorOccurred(e)
            // gives UnexpectedError(CheckoutCompleted(s), e).
            val prevState =
                if (this is PaymentStore.State.PaymentInProgress)
                    PaymentStore.State.CheckoutCompleted(this.settings)
                else
                    this

            // SettingsLoaded, both error messages, StateRestored and TransactionStarted replace
            // the state whatever it is. StateChanged only updates CheckoutCompleted or
            // PaymentInProgress and leaves every other state unchanged.
            return when (msg) {
                is Msg.SettingsLoaded -> PaymentStore.State.CheckoutCompleted(msg.settings)
                is Msg.ErrorState -> PaymentStore.State.PaymentError(prevState, msg.error)
                is Msg.ErrorOccurred -> PaymentStore.State.UnexpectedError(
                    prevState,
                    msg.err
                )
                is Msg.StateRestored -> msg.previousState
                is Msg.StateChanged -> when (this) {
                    is PaymentStore.State.CheckoutCompleted -> PaymentStore.State.PaymentInProgress(
                        this.settings,
                        msg.currentState
                    )
                    is PaymentStore.State.PaymentInProgress -> PaymentStore.State.PaymentInProgress(
                        this.settings,
                        msg.currentState
                    )
                    else -> this
                }
                is Msg.TransactionStarted -> PaymentStore.State.PaymentSuccess(
                    msg.settings,
                    msg.transactionId,
                    msg.details
                )
            }
        }
    }

    /**
     * An inner class, so it can reach the factory's injected use cases, schedulers and assisted
     * arguments.
     */
    inner class ExecutorImpl : RxjavaExecutor<PaymentStore.Intent, Action, PaymentStore.State, Msg, PaymentStore.Label>() {

        /** Runs [action] again through the store (the step for the then current state). */
        fun onAction(action: Action) = forward(action)

        /**
         * Runs the step for whatever state the store is in when Start arrives. PaymentInProgress
         * and the two error states do nothing here.
         */
        override fun executeAction(action: Action, getState: () -> PaymentStore.State) {
            super.executeAction(action, getState)
            val state = getState()
            // The same set of steps is passed to both the status filter and the status handler
            // below.
            val expectedPaymentStatuses = setOf(
                PaymentStep.DeclinedStep,
                PaymentStep.RefundedStep,
                PaymentStep.ReadyStep,
            )
            when (state) {
                is PaymentStore.State.Idle -> {
                    // Idle: requests checkout settings for the payment context and handles them on
                    // the main scheduler. A failure becomes UnexpectedError(Idle, error), so Retry
                    // runs the checkout request again.
                    disposables += checkoutTwoCan(EmployeePaymentInvoker.PaymentContextParams(paymentContext))
                        .observeOn(schedulers.mainScheduler)
                        .subscribeBy(
                            onSuccess = { settings ->
                                ExecuteActionResultHandler(this@ExecutorImpl)(settings as PaymentRequest)
                            },
                            onError = { error ->
                                dispatch(Msg.ErrorOccurred(error))
                            },
                        )
                }

                is PaymentStore.State.CheckoutCompleted -> {
                    // The amount, payment id and currency all come from the loaded checkout
                    // settings.
                    val paymentDescription = PaymentDescription(
                        state.settings.amount.amount,
                        state.settings.paymentId,
                        state.settings.amount.currency,
                    )
                    val credentials = state.settings.credentials
                    // PelneLin looks up an access code by the credentials' username. Terminal uses
                    // the selected device's address together with the reader type from the
                    // settings.
                    val paymentObservable = when (paymentType) {
                        is PaymentType.PelneLin -> payment.createPayment(
                            credentials = credentials,
                            getPelnelinAccessCode(credentials.username)
                                ?: "",
                            paymentDescription,
                        )

                        is PaymentType.Terminal -> payment.createPaymentWithCard(
                            credentials,
                            paymentDescription,
                            state.settings.readerType,
                            paymentType.device.address,
                        )
                    }
                    // Statuses pass through ExecuteActionStatusFilter before reaching the handler.
                    // The stream is subscribed on the io scheduler and observed on the main
                    // scheduler. Any error becomes UnexpectedError that keeps CheckoutCompleted,
                    // as the reducer shows.
                    disposables += ObservableFilter(paymentObservable) { status ->
                        ExecuteActionStatusFilter(expectedPaymentStatuses)(status)
                    }
                        .subscribeOn(schedulers.ioScheduler)
                        .observeOn(schedulers.mainScheduler)
                        .subscribeBy(
                            onError = { error ->
                                dispatch(Msg.ErrorOccurred(error))
                            },
                            onNext = ExecuteActionStatusHandler(this@ExecutorImpl, state, expectedPaymentStatuses),
                        )
                }

                is PaymentStore.State.PaymentSuccess -> {
                    // Completion sends the payment context, the payment id from the settings and
                    // the transaction JSON that was kept in PaymentSuccess.
                    val params = CompletePaymentUseCase.CompletePaymentParams(
                        paymentContext = paymentContext,
                        paymentId = state.settings.paymentId,
                        gson = state.transactionJson,
                    )
                    // Completion and failure are both delegated to handler objects that hold this
                    // executor.
                    disposables += passPayment.execute(params)
                        .observeOn(schedulers.mainScheduler)
                        .subscribeBy(
                            onComplete = ExecuteActionStartPayment(this@ExecutorImpl, state),
                            onError = ExecuteActionErrorHandler3(this@ExecutorImpl),
                        )
                }

                is PaymentStore.State.PaymentInProgress,
                is PaymentStore.State.PaymentError,
                is PaymentStore.State.UnexpectedError,
                -> Unit
            }
        }

        /**
         * Handles user intents. Dismiss and Confirm only publish a label, while Retry acts only in
         * an error state.
         */
        override fun executeIntent(
            intent: PaymentStore.Intent,
            getState: () -> PaymentStore.State,
        ) {
            super.executeIntent(intent, getState)
            val state = getState()
            when (intent) {
                // Publishes a Pending result and leaves the state unchanged.
                PaymentStore.Intent.Dismiss -> {
                    publish(
                        PaymentStore.Label.SettingsLabel(
                            AwaitPaymentResult.Pending
                        )
                    )
                }
                is PaymentStore.Intent.Retry -> when (state) {
                    is PaymentStore.State.UnexpectedError -> {
                        // The restored state is dispatched before Start is forwarded, so
                        // executeAction reads the state that led to the error and reruns that
                        // step. Retry in any non-error state is ignored.
                        dispatch(Msg.StateRestored(state.previousState))
                        forward(Action.Start)
                    }
                    is PaymentStore.State.PaymentError -> {
                        dispatch(Msg.StateRestored(state.previousState))
                        forward(Action.Start)
                    }
                    else -> Unit
                }
                is PaymentStore.Intent.Confirm -> {
                    // Confirm publishes the same Pending label as Dismiss and does not change the
                    // state.
                    publish(
                        PaymentStore.Label.SettingsLabel(
                            AwaitPaymentResult.Pending
                        )
                    )
                }
            }
        }

    }
}

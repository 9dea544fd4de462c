/*
 * Backs the TwoCan card payment screen by taking a PaymentStore from the InstanceKeeper and
 * mapping each store state to a UiScreenState. That screen state holds a title, a description and
 * an order-number header. User actions flow back as store intents: Retry and Dismiss from error
 * screens, and Confirm from back press. Store labels are passed through to observeEvents, and
 * dispose releases the store.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.vm

import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import extensions.asValue
import app.payment.PaymentStatus
import ru.dalvoza.domain.auth.employee.seller.EmployeeHasNoTwoCanCredentials
import ru.dalvoza.domain.payment.PaymentInfo
import ru.dalvoza.utils.mvikotlin.rxjava.labels
import ru.pridano.courier.R
import ru.pridano.courier.presentation.deliveries.pass.pay.card.TwoCanPaymentComponent
import ru.pridano.courier.presentation.deliveries.pass.pay.card.TwoCanPaymentScreenState
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.PaymentError
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.PaymentStore
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.PaymentType
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.TwoCanPaymentStoreFactory
import screen.UiScreenState
import text.toVisibleText

/**
 * paymentType, paymentContext and instanceKeeper come from the caller through Factory, while
 * resourceManager and storeFactory come from the dependency graph.
 */
class TwoCanPaymentViewModelImpl @AssistedInject constructor(
    private val resourceManager: TwoCanPaymentResourceManager,
    private val storeFactory: TwoCanPaymentStoreFactory.Factory,
    @Assisted("paymentType")
    private val paymentType: PaymentType,
    @Assisted("paymentContext")
    private val paymentContext: PaymentInfo,
    @Assisted
    instanceKeeper: InstanceKeeper
) : TwoCanPaymentComponent {

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("paymentType")
            paymentType: PaymentType,
            @Assisted("paymentContext")
            paymentContext: PaymentInfo,
            @Assisted
            instanceKeeper: InstanceKeeper
        ): TwoCanPaymentViewModelImpl
    }

    // The store is kept in the instance keeper under the PaymentStore class key
    private val store = instanceKeeper.getStore<PaymentStore> {
        // This lambda runs only when the keeper holds no PaymentStore yet; if one is already kept,
        // it is reused and the paymentType and paymentContext given here are not applied.
        storeFactory.create(
            paymentContext = paymentContext,
            paymentType = paymentType
        ).create()
    }

    /**
     * Holds the store's label stream, which observeEvents returns unchanged.
     */
    private val stateObservable = store.rxLabels
    /**
     * Recomputed on every store state emission; each result is wrapped with the same order-number
     * header and back handler built at the end of this lambda.
     */
    private val screenStates: Value<UiScreenState<TwoCanPaymentScreenState>> = store.asValue().map { state ->
        val screenState = when (state) {
            is PaymentStore.State.Idle -> {
                TwoCanPaymentScreenState.PaymentInProgress(
                    title = resourceManager.getString(R.string.payment_in_progress_title),
                    description = resourceManager.getString(R.string.payment_in_progress_description)
                )
            }
            is PaymentStore.State.PaymentInProgress -> {
                // The title follows the reader status: FailedStatus puts its message into a format
                // string and StateChangedStatus is labelled by describeState. The description is
                // the same for every status.
                val title = when (val driverState = state.state) {
                    is PaymentStatus.ErrorStatus -> "PaymentState.Error"
                    is PaymentStatus.ProcessingStatus -> resourceManager.getString(R.string.payment_state_processing)
                    is PaymentStatus.IdleStatus -> resourceManager.getString(R.string.payment_state_idle)
                    is PaymentStatus.StartedStatus -> resourceManager.getString(R.string.payment_state_started)
                    is PaymentStatus.ConfirmedStatus -> "PaymentState.TransactionFinished"
                    is PaymentStatus.FailedStatus -> resourceManager.getFormattedString(R.string.payment_state_error,
                        driverState.message)
                    is PaymentStatus.StateChangedStatus -> {
                        resourceManager.describeState(driverState.state)
                    }
                }
                TwoCanPaymentScreenState.PaymentInProgress(
                    title = title,
                    description = resourceManager.getString(R.string.payment_processing_description)
                )
            }
            is PaymentStore.State.PaymentSuccess -> {
                // Success reuses the in-progress screen type, so no retry or change-method
                // callbacks are attached.
                TwoCanPaymentScreenState.PaymentInProgress(
                    title = resourceManager.getString(R.string.payment_success_title),
                    description = resourceManager.getString(R.string.payment_success_description)
                )
            }
            is PaymentStore.State.PaymentError -> {
                // Title and description come from two separate whens on the same error. A
                // reader-state error takes its title from describeState and gets an empty
                // description, and a CustomMessage with a null message shows empty text.
                val title = when (val error = state.error) {
                    is PaymentError.ErrorState -> resourceManager.getString(R.string.payment_error_title)
                    is PaymentError.ReaderState -> resourceManager.describeState(error.state)
                    is PaymentError.CustomMessage -> resourceManager.getString(R.string.payment_error_title)
                }
                TwoCanPaymentScreenState.PaymentError(
                    title = title,
                    description = when (val error = state.error) {
                        is PaymentError.ErrorState -> error.error.message
                        is PaymentError.CustomMessage -> error.errorMessage ?: ""
                        is PaymentError.ReaderState -> ""
                    }
                ).apply {
                    // The callbacks are assigned after construction inside apply, so each new
                    // error screen state gets fresh lambdas that send intents straight to the
                    // store.
                    onRetryClick = {
                        store.accept(PaymentStore.Intent.Retry)
                    }
                    onChangePaymentMethodClick = { store.accept(PaymentStore.Intent.Dismiss) }
                }
            }
            is PaymentStore.State.UnexpectedError -> {
                // Missing TwoCan credentials get their own text, and any other error falls back to
                // the generic TwoCan message. Both branches receive the same retry and
                // change-method callbacks through the shared apply.
                when (state.error) {
                    is EmployeeHasNoTwoCanCredentials -> TwoCanPaymentScreenState.PaymentError(
                        title = resourceManager.getString(R.string.employee_has_invalid_two_can_credentials_title),
                        description = resourceManager.getString(R.string.employee_has_invalid_two_can_credentials_description)
                    )
                    else -> {
                        TwoCanPaymentScreenState.PaymentError(
                            title = resourceManager.getString(R.string.payment_two_can_error_title),
                            description = resourceManager.getString(R.string.payment_two_can_error_description)
                        )
                    }
                }.apply {
                    onRetryClick = {
                        store.accept(PaymentStore.Intent.Retry)
                    }
                    onChangePaymentMethodClick = { store.accept(PaymentStore.Intent.Dismiss) }
                }
            }
            is PaymentStore.State.CheckoutCompleted -> TwoCanPaymentScreenState.PaymentInProgress(
                title = resourceManager.getString(R.string.payment_checkout_completed_title),
                description = ""
            )
        }
        // The header formats paymentContext.orderNumber into the payment_to_delivery string, so it
        // stays the same across states for one payment.
        val text = resourceManager.getFormattedString(R.string.payment_to_delivery,
            paymentContext.orderNumber).toVisibleText()
        // ::onBackPressed is bound to this instance, so back from any screen state sends Confirm
        // to the store.
        UiScreenState(text, screenState, ::onBackPressed)
    }

    /**
     * Returns the label stream captured when the view model was built, not a new subscription
     * source.
     */
    override fun observeEvents() = stateObservable

    override val state: Value<UiScreenState<TwoCanPaymentScreenState>>
        get() = screenStates

    override fun dispose() {
        // Releases the store that every callback and back press above sends intents to.
        store.dispose()
    }

    override fun onBackPressed() {
        // Back press sends Confirm, not Dismiss; Dismiss is sent only by the change-payment-method
        // callback on error screens.
        store.accept(intent = PaymentStore.Intent.Confirm)
    }
}

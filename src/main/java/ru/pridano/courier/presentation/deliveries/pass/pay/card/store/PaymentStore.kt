/*
 * Declares the MVIKotlin store contract for card payment, made up of three user intents, the
 * states a payment passes through and one label for one-off output. The settings from checkout
 * stay in each state that follows, from progress through to success.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import com.arkivanov.mvikotlin.core.store.Store
import app.payment.PaymentStatus
import ru.dalvoza.AwaitPaymentResult
import ru.dalvoza.domain.order.PaymentRequest
import com.google.gson.JsonObject

interface PaymentStore : Store<PaymentStore.Intent, PaymentStore.State, PaymentStore.Label> {

    sealed interface Intent {
        object Confirm : Intent
        object Dismiss : Intent
        object Retry : Intent
    }

    sealed interface State {
        object Idle : State

        data class CheckoutCompleted(val settings: PaymentRequest) : State

        data class PaymentInProgress(val settings: PaymentRequest, val state: PaymentStatus) : State

        data class PaymentSuccess(val settings: PaymentRequest, val transactionId: String, val transactionJson: JsonObject?) : State

        /**
         * Holds the state that was active before the failure together with the domain
         * PaymentError. The fully qualified type name is needed because this nested class has the
         * same simple name.
         */
        data class PaymentError(
                val previousState: State,
                val error: ru.pridano.courier.presentation.deliveries.pass.pay.card.store.PaymentError
        ) : State

        /**
         * Like PaymentError, keeps the state before the failure, but holds a raw Throwable instead
         * of a domain error.
         */
        data class UnexpectedError(
                val previousState: State,
                val error: Throwable
        ) : State
    }

    sealed interface Label {
        /**
         * Its payload is nullable, so a consumer must handle a label that carries no result.
         */
        class SettingsLabel(val payload: AwaitPaymentResult?) : Label
    }
}

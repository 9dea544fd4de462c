/*
 * Declares an MVIKotlin store contract for the registration flow: callers send Action intents,
 * read the current State, and receive one-off Effect labels such as Submit or Exit.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store

import com.arkivanov.mvikotlin.core.store.Store
import app.payment.AccessCodeResult
import ru.dalvoza.domain.order.Credentials
import ru.dalvoza.twocan.TwoCanPaymentRouter
import ru.pridano.courier.presentation.deliveries.pass.pay.card.store.PaymentError

interface PelnelinRegistrationStore : Store<PelnelinRegistrationStore.Action, PelnelinRegistrationStore.State, PelnelinRegistrationStore.Effect> {

    fun finish()

    sealed interface Action {
        object Start : Action
        object Cancel : Action
        class Completed(
            val result: AccessCodeResult,
        ) : Action

        object Retry : Action
        object Dismiss : Action
        object Resume : Action
        object Pause : Action
        object Refresh : Action
    }

    sealed interface State {
        object Idle : State
        object Loading : State
        object Ready : State
        /**
         * Holds the state that was active when the failure happened so a consumer can return to
         * it; because previousState is itself a State, errors can nest.
         */
        data class Error(
            val previousState: State,
            val error: PaymentError,
        ) : State

        object Verifying : State
        object Activated : State
        object Locked : State
        data class PelnelinRegistration(
            val credentials: Credentials,
        ) : State

        /**
         * Mirrors Error but carries any Throwable instead of a PaymentError.
         */
        data class UnexpectedError(
            val previousState: State,
            val error: Throwable,
        ) : State
    }

    sealed interface Effect {
        object ShowProgress : Effect
        object ShowSuccess : Effect
        /**
         * As a plain class, two Submit effects with equal credentials still compare unequal, since
         * equality is by reference.
         */
        class Submit(
            val credentials: Credentials,
        ) : Effect

        /**
         * The result is nullable, so Exit can be emitted without a PelnelinOnboardingResult.
         */
        data class Exit(
            val result: TwoCanPaymentRouter.PelnelinOnboardingResult?,
        ) : Effect
    }
}

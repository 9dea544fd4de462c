/*
 * Turns each PaymentStep of the card payment flow into a localized label for the payment screen.
 * It extends StringResolver, so getString reads string resources through the given Context. The
 * view model below uses describeState both for reader step changes and for reader-state errors.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.vm

import android.content.Context
import app.payment.PaymentStep
import ru.dalvoza.presentation.base.StringResolver
import ru.pridano.courier.R

class TwoCanPaymentResourceManager(context: Context) : StringResolver(context) {

    /**
     * The when is an expression with no else branch, so the compiler requires every PaymentStep to
     * be covered; a new step will not build until it has a string here.
     */
    fun describeState(state: PaymentStep): String {
        return when (state) {
            PaymentStep.AuthorizedStep -> getString(R.string.state_authorized)
            PaymentStep.RefundedStep -> getString(R.string.state_refunded)
            PaymentStep.ExpiredStep -> getString(R.string.state_expired)
            PaymentStep.ReadyStep -> getString(R.string.state_ready)
            PaymentStep.IdleStep -> getString(R.string.state_idle)
            PaymentStep.SubmittingStep -> getString(R.string.state_submitting)
            PaymentStep.CancelledStep -> getString(R.string.state_cancelled)
            PaymentStep.DeclinedStep -> getString(R.string.state_declined)
            PaymentStep.LoadingStep -> getString(R.string.state_loading)
            PaymentStep.ClosedStep -> getString(R.string.state_closed)
            PaymentStep.ValidatingStep -> getString(R.string.state_validating)
            PaymentStep.ConfirmingStep -> getString(R.string.state_confirming)
            PaymentStep.CompletedStep -> getString(R.string.state_completed)
            PaymentStep.CardSelectStep -> getString(R.string.state_card_select)
            PaymentStep.AnsweredStep -> getString(R.string.state_answered)
            PaymentStep.ProcessingStep -> getString(R.string.state_processing)
            PaymentStep.ActivatedStep -> getString(R.string.state_activated)
        }
    }
}

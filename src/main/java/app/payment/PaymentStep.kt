package app.payment

/**
 * Every step is a data-free singleton, so a when over all seventeen objects needs no else branch.
 */
sealed class PaymentStep {

    object IdleStep : PaymentStep()

    object LoadingStep : PaymentStep()

    object ReadyStep : PaymentStep()

    object ValidatingStep : PaymentStep()

    object SubmittingStep : PaymentStep()

    object ConfirmingStep : PaymentStep()

    object CompletedStep : PaymentStep()

    object CancelledStep : PaymentStep()

    object ExpiredStep : PaymentStep()

    object DeclinedStep : PaymentStep()

    object AuthorizedStep : PaymentStep()

    object RefundedStep : PaymentStep()

    object ClosedStep : PaymentStep()

    object CardSelectStep : PaymentStep()

    object AnsweredStep : PaymentStep()

    object ProcessingStep : PaymentStep()

    object ActivatedStep : PaymentStep()
}

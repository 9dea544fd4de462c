/*
 * Waits for a payment flow to report the order as paid by re-running a Boolean check, with a delay
 * before each next answer, and completes on the first true result.
 */
package ru.dalvoza.domain.payment

import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import ru.dalvoza.core.rx.delayBeforeNext
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.payment.PaymentFlowUseCase2 as IsPaymentSuccess

class AwaitPaymentSuccess(
    private val isPaymentSuccess: IsPaymentSuccess
) : UseCase<AwaitPaymentSuccess.Params>() {
    /**
     * repeat() resubscribes to the check each time it completes, so polling continues until a true
     * answer passes the filter; an error from the check ends the wait with that error.
     */
    override fun execute(params: Params): Completable =
        isPaymentSuccess.buildPaymentFlow(params.paymentFlowType)
            .toObservable()
            .delayBeforeNext(params.timeout, TimeUnit.SECONDS)
            .repeat()
            // skip when false
            .filter { isOrderPaid -> isOrderPaid }
            .take(1) // the first paid answer ends the wait
            .ignoreElements()

    /**
     * timeout is handed to delayBeforeNext in seconds.
     */
    class Params(
        val paymentFlowType: PaymentSource,
        val timeout: Long
    )
}

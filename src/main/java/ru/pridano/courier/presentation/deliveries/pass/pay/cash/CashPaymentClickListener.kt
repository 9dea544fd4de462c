/*
 * Debounces taps on the cash payment button and then runs the payment. It shows loading, checks
 * out cash with the flow use case and passes the returned payment id to the completion use case.
 * The chain runs on the io scheduler and reports success or error to the view on the main
 * scheduler. The click window lives in a LongRef that the fragment owns.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.cash

import android.os.SystemClock
import android.view.View
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.jvm.internal.Ref
import ru.dalvoza.domain.payment.CompletePaymentUseCase
import ru.dalvoza.domain.payment.PaymentFlowUseCase

public class CashPaymentClickListener(private val lastClickTime: Ref.LongRef, private val fragment: CashPaymentFragment): View.OnClickListener {
    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Ignores repeated clicks within 500 ms
        if (now > lastClickTime.element) {
            // A tap at 1000 ms moves the gate to 1500, so a tap at 1400 is dropped and a tap at
            // 1501 starts a new payment.
            lastClickTime.element = now + 500L

            val presenter = fragment.presenter
            presenter.view.showLoading()
            val paymentParams = PaymentFlowUseCase.Params(presenter.paymentContext)
            val single = presenter.checkoutCash.execute(paymentParams) as Single<String>
            val completable: Completable =
                single.flatMapCompletable { paymentId ->
                    presenter.passPayment.execute(
                        CompletePaymentUseCase.CompletePaymentParams(presenter.paymentContext, paymentId, null)
                    )
                }
            val task: Completable = completable.subscribeOn(presenter.rxSchedulers.ioScheduler)
                .observeOn(presenter.rxSchedulers.mainScheduler)

            val observer = task.subscribe({
                presenter.view.onPaymentCompleted()
            }, presenter.view::showError)
            presenter.addDisposable(presenter.disposables, observer)
        }
    }
}

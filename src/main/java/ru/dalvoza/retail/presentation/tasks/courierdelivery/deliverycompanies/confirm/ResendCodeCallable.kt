/*
 * For each Single.defer subscription, supplies either a fixed CodeTimeout or the real resend
 * Single, chosen by the shared flag.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm

import io.reactivex.Single
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter.CodeTimeout

internal class ResendCodeCallable(
    private val codeRequestedOnce: AtomicBoolean,
    private val resendCode: Single<CodeTimeout>,
) : Callable<Single<CodeTimeout>> {
    override fun call(): Single<CodeTimeout> {
        // The first subscription only reports the timeout; later ones resend the code.
        return if (codeRequestedOnce.get()) {
            resendCode
        } else {
            // The flag flips on subscribe, not in call, so a Single that is never subscribed keeps
            // the next call local.
            Single.just(CodeTimeout(60))
                .doOnSubscribe { codeRequestedOnce.set(true) }
        }
    }

}

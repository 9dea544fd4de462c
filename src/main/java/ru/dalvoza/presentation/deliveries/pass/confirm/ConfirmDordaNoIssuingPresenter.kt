/*
 * Confirms handing over a delivery with a one-time code. sendCode asks for a code for this
 * delivery and turns the session's next-try value into a resend timeout. validateCode submits the
 * entered code and maps success and the known failures to ConfirmDeliveryState values for the base
 * presenter. Schedulers and arguments go to ConfirmDeliveryPresenter, and instances are built
 * through the nested Factory.
 */
package ru.dalvoza.presentation.deliveries.pass.confirm

import app.delivery2.DeliveryDetails
import io.reactivex.Single
import timber.log.Timber
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.auth.AuthSession
import ru.dalvoza.domain.delivery.IncorrectDeliverCodeException
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter.CodeTimeout
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter.PresenterArguments
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState
import app.delivery3.ConfirmDeliveryUseCase
import app.delivery3.DeliverySourceHolderD
import ru.dalvoza.presentation.deliveries.deliveryId
import confirmation.ConfirmPassIssuingCallable

class ConfirmDordaNoIssuingPresenter(
    rxSchedulers: SchedulerProvider,
    private val requestDeliveryCode: DeliverySourceHolderD,
    private val confirmDelivery: ConfirmDeliveryUseCase,
    val delivery: DeliveryDetails,
    arguments: PresenterArguments,
) : ConfirmDeliveryPresenter(
    rxSchedulers,
    arguments
) {

    /**
     * Throws as soon as it is called rather than returning a failing Single.
     */
    override fun loadSupportPhone(): Single<String> =
        throw UnsupportedOperationException()

    /**
     * The request is keyed by delivery.deliveryId, while validateCode sends delivery.id.
     */
    override fun sendCode(): Single<CodeTimeout> {
        return requestDeliveryCode(DeliverySourceHolderD.DeliveryIdHolder(delivery.deliveryId))
            .map(AuthSession::nextTry)
            .map(::CodeTimeout)
    }

    override fun validateCode(code: String): Single<ConfirmDeliveryState> {
        // fromCallable postpones building the params until subscription, so nothing runs before
        // the base presenter subscribes.
        return Single.fromCallable { ConfirmDeliveryUseCase.ConfirmParams(delivery.id, code) }
            .flatMapCompletable(confirmDelivery::execute)
                // Emitted only after confirmDelivery completes without error.
            // Idle when every product was cancelled, Confirmed otherwise.
            .toSingle<ConfirmDeliveryState>(ConfirmPassIssuingCallable(this))
            .onErrorResumeNext { error ->
                Timber.e(error)
                // Every error is logged first. A wrong code yields Hidden, a server error becomes
                // a Failed confirmation state, and anything else is passed on as an error.
                when (error) {
                    is IncorrectDeliverCodeException -> Single.just(ConfirmDeliveryState.Hidden)
                    is ServerException -> Single.just(
                        ConfirmDeliveryState.ConfirmationReady(ConfirmDeliveryState.ConfirmationState.Failed(error))
                    )
                    else -> Single.error(error)
                }
            }
    }

    interface Factory {

        fun create(
            delivery: DeliveryDetails,
            arguments: PresenterArguments,
        ): ConfirmDordaNoIssuingPresenter
    }
}

/*
 * The presenter confirms delivery issuing by code for one registry. sendCode runs the registry
 * resend use case and validateCode runs the verify use case. Their outcomes become CodeTimeout or
 * ConfirmDeliveryState values for the base ConfirmDeliveryPresenter. With cacheResend set, the
 * first code request is answered locally.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.confirm

import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.task.courierdelivery.errors.IncorrectDeliveryIssuingConfirmationCode
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter.CodeTimeout
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter.PresenterArguments
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState.ConfirmationState
import delivery.RegistryUseCase
import delivery.VerifyCodeUseCase

internal class ConfirmDeliveryIssuingPresenter(
    rxSchedulers: SchedulerProvider,
    private val resendRegistryConfirmationCode: RegistryUseCase,
    private val confirmDeliveryIssuing: VerifyCodeUseCase,
    customArgs: CustomArgs,
    arguments: PresenterArguments,
) : ConfirmDeliveryPresenter(rxSchedulers, arguments) {

    class CustomArgs(
        val registryId: String,
        val cacheResend: Boolean,
    )

    private val registryId: String = customArgs.registryId
    private val cacheResend: Boolean = customArgs.cacheResend

    /**
     * The phone is always empty, so no support number is loaded.
     */
    override fun loadSupportPhone(): Single<String> = Single.just("")

    override fun sendCode(): Single<CodeTimeout> = codeRequest

    /**
     * When the verify use case completes, the result is Confirmed. A wrong code gives Hidden, and
     * because that check comes first it wins even if the error is also a ServerException. A
     * ServerException gives Failed carrying that error, and any other error propagates.
     */
    override fun validateCode(code: String): Single<ConfirmDeliveryState> {
        val verifyCodeParams = VerifyCodeUseCase.VerifyCodeParams(registryId, code)
        return confirmDeliveryIssuing.execute(verifyCodeParams)
            .toSingle<ConfirmDeliveryState> { ConfirmDeliveryState.ConfirmationReady(ConfirmationState.Confirmed()) }
            .onErrorResumeNext { error ->
                when (error) {
                    is IncorrectDeliveryIssuingConfirmationCode -> Single.just(ConfirmDeliveryState.Hidden)
                    is ServerException -> Single.just(ConfirmDeliveryState.ConfirmationReady(ConfirmationState.Failed(error)))
                    else -> Single.error<ConfirmDeliveryState>(error)
                }
            }
    }

    /**
     * Built once per presenter, so every sendCode call returns the same Single and
     * shares one codeRequestedOnce flag.
     */
    private val codeRequest by lazy {
        val codeRequestedOnce = AtomicBoolean()
        resendRegistryConfirmationCode.buildObservable(RegistryUseCase.Params(registryId))
            .map { CodeTimeout(it.nextTry) }
            .let {
                // With cacheResend, Single.defer calls ResendCodeCallable on each subscribe, so
                // the first subscribe gets a local timeout and later ones reach the use case.
                // Without it, every subscribe calls the use case.
                if (cacheResend) {
                    Single.defer(ResendCodeCallable(codeRequestedOnce, it))
                } else {
                    it
                }
            }
    }
}

/*
 * Confirms handing an order over by code, filling in the order-specific steps that
 * ConfirmDeliveryPresenter declares. It requests an issuance code and checks the entered one
 * against the order's id through TaskDataSource, and reads company data through AuthUseCase. The
 * collector state it is built with is wrapped in stateHolder. PresenterFactory creates one
 * instance for a given order.
 */
package ru.dalvoza.retail.presentation.tasks.issuing.confirm

import io.reactivex.Single
import issuing.IssuingOrderCollector
import issuing.IssuingOrderCollectorState
import app.tasks2.OrderTask
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.task.issue.IncorrectDeliverCodeException
import ru.dalvoza.presentation.delivery.ConfirmDeliveryPresenter
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState

class ConfirmIssuingOrderDeliveryPresenter(
    rxSchedulers: SchedulerProvider,
    private val requestOrderIssuanceCode: OrderTask,
    private val getCompany: AuthUseCase,
    private val taskDataSource: TaskDataSource,
    private val order: Order,
    state: IssuingOrderCollectorState,
    arguments: ConfirmDeliveryPresenter.PresenterArguments,
) : ConfirmDeliveryPresenter(rxSchedulers, arguments) {

    /**
     * Wraps the collector state given at construction and is public so that callers holding the
     * presenter can reach it.
     */
    val stateHolder = IssuingOrderCollector(state)

    /**
     * Asks the server to send an issuance code for this order, and passes the response's nextTry
     * value on unchanged as the CodeTimeout.
     */
    override fun sendCode(): Single<ConfirmDeliveryPresenter.CodeTimeout> =
        taskDataSource.requestOrderIssuanceCode(order.id)
            .map { it.nextTry }
            .map { ConfirmDeliveryPresenter.CodeTimeout(it) }

    /**
     * The company result is only awaited and its content is dropped, so the emitted value is the
     * same for every company, while an error from execute still fails the Single.
     */
    override fun loadSupportPhone(): Single<String> =
        getCompany.execute(NoParams)
            .map { "" }

    /**
     * A wrong code gives Hidden and a server failure gives a Failed confirmation. Any other error
     * is passed on to the caller. An accepted code gives a Confirmed confirmation.
     */
    override fun validateCode(code: String): Single<ConfirmDeliveryState> =
        taskDataSource.validateIssuingCode(order.id, code)
            .toSingle<ConfirmDeliveryState> {
                // toSingle emits this value only after validateIssuingCode completes without
                // error; any error goes to onErrorResumeNext below instead.
                ConfirmDeliveryState.ConfirmationReady(ConfirmDeliveryState.ConfirmationState.Confirmed())
            }
            .onErrorResumeNext { e: Throwable ->
                when (e) {
                    is IncorrectDeliverCodeException ->
                        Single.just<ConfirmDeliveryState>(ConfirmDeliveryState.Hidden)
                    is ServerException ->
                        Single.just<ConfirmDeliveryState>(
                            ConfirmDeliveryState.ConfirmationReady(ConfirmDeliveryState.ConfirmationState.Failed(e))
                        )
                    else -> Single.error(e)
                }
            }

    /**
     * Creates a presenter for one order from its collector state and the delivery arguments.
     */
    interface PresenterFactory {
        fun create(
            order: Order,
            initialState: IssuingOrderCollectorState,
            arguments: ConfirmDeliveryPresenter.PresenterArguments
        ): ConfirmIssuingOrderDeliveryPresenter
    }
}

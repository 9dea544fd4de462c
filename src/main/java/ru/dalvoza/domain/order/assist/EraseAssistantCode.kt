/*
 * Wraps OrderRepository2.findOrderStatus for the given employeeId as a Completable that completes
 * when the lookup succeeds, dropping its value, and fails with its error.
 */
package ru.dalvoza.domain.order.assist

import io.reactivex.Completable
import ru.dalvoza.domain.order.OrderRepository2
import usecase.BaseUseCase

class EraseAssistantCode(
    private val orderDataSource: OrderRepository2,
) :
    BaseUseCase<EraseAssistantCode.EraseParams, Completable>() {

    override fun execute(params: EraseParams): Completable {
        return orderDataSource.findOrderStatus(params.employeeId).ignoreElement()
    }

   class EraseParams(val employeeId: String)
}

/*
 * Callback run with a created order. It resets notifyCheckChanged only when the order was built
 * from PreparedOrderItems, and it ignores the order itself.
 */
package ru.dalvoza.domain.order

import ru.dalvoza.domain.NoParams

internal class CreateOrderBasedOnUserTypeExecuteLambda(private val params: CreateOrderBasedOnUserType.Params, private val owner: CreateOrderBasedOnUserType) :
    Function1<Order, Unit> {
    override operator fun invoke(order: Order) {
        if (params.preparedOrder is PreparedOrder.PreparedOrderItems) {
            owner.notifyCheckChanged.reset(NoParams)
        }
    }
}

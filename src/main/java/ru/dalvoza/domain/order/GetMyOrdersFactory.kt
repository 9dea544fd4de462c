/*
 * Builds a new GetMyOrders on every get() from the order repository provider.
 */
package ru.dalvoza.domain.order

class GetMyOrdersFactory(
    private val orderDataSource: javax.inject.Provider<OrderRepository2>,
) : javax.inject.Provider<GetMyOrders> {
    override fun get(): GetMyOrders = GetMyOrders(orderDataSource.get())
}

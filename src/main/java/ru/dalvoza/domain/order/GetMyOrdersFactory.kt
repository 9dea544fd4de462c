package ru.dalvoza.domain.order

import datamodule.OrderModule

class GetMyOrdersFactory(
    private val orderDataSource: OrderModule.OrderDataSourceProvider,
) : di.Provider<GetMyOrders> {
    /**
     * Each get() returns a new GetMyOrders over the provided data source.
     */
    override fun get(): GetMyOrders = GetMyOrders(orderDataSource.get())
}

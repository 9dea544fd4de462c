/*
 * Dagger factory that builds a new GetOrder on each get call, using the value the OrderRepository2
 * provider gives at that moment.
 */
package ru.dalvoza.domain.order

import dagger.internal.Factory
import javax.inject.Provider

class OrderUseCaseProvider(
    private val orderDataSource: Provider<OrderRepository2>
) : Factory<GetOrder> {
    override fun get(): GetOrder {
        return GetOrder(
            orderDataSource = orderDataSource.get()
        )
    }
}

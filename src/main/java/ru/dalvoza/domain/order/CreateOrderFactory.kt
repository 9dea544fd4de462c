/*
 * Builds a new CreateOrder on every get(), asking each of the five injected providers for its
 * dependency at that call rather than when the factory is constructed.
 */
package ru.dalvoza.domain.order

import appinfo.ApplicationInfo
import ru.dalvoza.core.rx.RxHolder

class CreateOrderFactory(
    private val dispatchers: javax.inject.Provider<RxHolder>,
    private val applicationInfo: javax.inject.Provider<ApplicationInfo>,
    private val authDataSource: javax.inject.Provider<ru.dalvoza.domain.auth.AuthDataSource>,
    private val orderDataSource: javax.inject.Provider<OrderRepository2>,
    private val cartDataSource: javax.inject.Provider<ru.dalvoza.domain.cart.CartDataSource>,
) : javax.inject.Provider<CreateOrder> {
    /**
     * Arguments are positional, so reordering them here breaks the match with the CreateOrder
     * constructor.
     */
    override fun get(): CreateOrder = CreateOrder(
        dispatchers.get(),
        applicationInfo.get(),
        authDataSource.get(),
        orderDataSource.get(),
        cartDataSource.get()
    )
}

package ru.dalvoza.domain.order

import appinfo.ApplicationInfo
import ru.dalvoza.core.rx.RxHolder

/**
 * Each get() builds a fresh CreateOrder and asks every provider for its instance at that moment,
 * not at factory construction.
 */
class CreateOrderFactory(
    private val dispatchers: di.InstanceProvider<RxHolder>,
    private val applicationInfo: di.InstanceProvider<ApplicationInfo>,
    private val authDataSource: di.InstanceProvider<ru.dalvoza.domain.auth.AuthDataSource>,
    private val orderDataSource: di.InstanceProvider<OrderRepository2>,
    private val cartDataSource: di.InstanceProvider<ru.dalvoza.domain.cart.CartDataSource>,
) : di.Provider<CreateOrder> {
    override fun get(): CreateOrder = CreateOrder(
        dispatchers.get(),
        applicationInfo.get(),
        authDataSource.get(),
        orderDataSource.get(),
        cartDataSource.get()
    )
}

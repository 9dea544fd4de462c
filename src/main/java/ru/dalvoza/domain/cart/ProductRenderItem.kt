package ru.dalvoza.domain.cart

import injection.InternalProvider

/** Builds the use case that asks the cart when its products can be delivered to an address. */
class ProductRenderItem(
    private val cartDataSource: javax.inject.Provider<out CartDataSource>
) : InternalProvider<GetCartDeliveryDetailsUseCase> {
    override fun get(): GetCartDeliveryDetailsUseCase = GetCartDeliveryDetailsUseCase(cartDataSource.get())
}

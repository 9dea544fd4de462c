package ru.dalvoza.domain.order

import ru.dalvoza.domain.order.OrderRepository2 as OrderDataSource
import app.di12.AppComponent

class CreateScannedProductsOrderFactory(
    private val checkDataSource: AppComponent.CheckProvider,
    private val orderDataSource: di.InstanceProvider<OrderDataSource>
) : di.Provider<CreateScannedProductsOrder> {
    /**
     * Resolves both dependencies on each get(), so every call returns a new use case.
     */
    override fun get(): CreateScannedProductsOrder =
        CreateScannedProductsOrder(
            checkDataSource.get(),
            orderDataSource.get(),
        )
}

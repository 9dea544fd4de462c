/*
 * Builds a new CreateScannedProductsOrder on every get(), taking the check and order data sources
 * from their providers at that call.
 */
package ru.dalvoza.domain.order

import ru.dalvoza.domain.order.OrderRepository2 as OrderDataSource

class CreateScannedProductsOrderFactory(
    private val checkDataSource: javax.inject.Provider<ru.dalvoza.domain.check.CheckDataSource>,
    private val orderDataSource: javax.inject.Provider<OrderDataSource>
) : javax.inject.Provider<CreateScannedProductsOrder> {
    override fun get(): CreateScannedProductsOrder =
        CreateScannedProductsOrder(
            checkDataSource.get(),
            orderDataSource.get(),
        )
}

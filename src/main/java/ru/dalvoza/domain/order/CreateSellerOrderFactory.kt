/*
 * Assembles a new CreateSellerOrder on every get(). Three dependencies come from javax providers,
 * and the check-clearing use case comes from CheckoutUseCaseFactory.get(). All four are fetched at
 * that call.
 */
package ru.dalvoza.domain.order

import ru.dalvoza.domain.check.CheckoutUseCaseFactory
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee

class CreateSellerOrderFactory(
    private val createOrder: javax.inject.Provider<CreateOrder>,
    private val createScannedProductsOrder: javax.inject.Provider<CreateScannedProductsOrder>,
    private val getEmployee: javax.inject.Provider<GetCurrentEmployee>,
    private val clearCheck: CheckoutUseCaseFactory
) : javax.inject.Provider<CreateSellerOrder> {
    override fun get(): CreateSellerOrder = CreateSellerOrder(
        createOrder.get(),
        createScannedProductsOrder.get(),
        getEmployee.get(),
        clearCheck.get()
    )
}

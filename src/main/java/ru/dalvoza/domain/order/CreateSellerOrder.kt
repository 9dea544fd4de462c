package ru.dalvoza.domain.order

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.check.CheckoutUseCase

/**
 * A seller's order for a customer: scanned goods go through CreateScannedProductsOrder (and the
 * check is cleared after it), other prepared orders through CreateOrder; the seller is the
 * assistant of the order.
 */
class CreateSellerOrder(
    internal val createOrder: CreateOrder,
    internal val createScannedProductsOrder: CreateScannedProductsOrder,
    private val getEmployee: GetCurrentEmployee,
    internal val clearCheck: CheckoutUseCase,
) : usecase.UseCase<CreateSellerOrder.Params, Single<Order>>(0) {

    class Params(
        val preparedOrder: PreparedOrder,
        val deliveryPaymentOptionId: String
    )

    override fun execute(params: Params): Single<Order> {
        val createOrder = CreateSellerOrderExecuteLambda(params, this)
        return getEmployee.execute(NoParams).flatMap { createOrder(it) }
    }
}

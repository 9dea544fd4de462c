package ru.dalvoza.domain.order

import ru.dalvoza.domain.order.OrderRepository2 as OrderDataSource
import io.reactivex.Single
import ru.dalvoza.domain.check.CheckDataSource

// Создание заказа из отсканированных товаров
class CreateScannedProductsOrder(
    private val checkDataSource: CheckDataSource,
    internal val orderDataSource: OrderDataSource
) : usecase.UseCase<CreateScannedProductsOrder.Params, Single<Order>>(0) {

    /** A seller's order of scanned goods; [comment] is the assistant code sent with it. */
    class Params(
        val preparedOrder: PreparedOrder.PreparedOrderItems,
        val deliveryPaymentOptionId: String,
        val comment: String?
    )

    override fun execute(params: Params): Single<Order> {
        // The order is created only after observeCart emits the scanned barcodes of the check. An
        // error there ends the chain before the order is created.
        val createOrder = CreateScannedProductsOrderExecuteLambda(params, this)
        return checkDataSource.observeCart().flatMap { createOrder(it) }
    }
}

package ru.dalvoza.domain.order

import ru.dalvoza.domain.order.OrderRepository2 as OrderDataSource
import io.reactivex.Single
import ru.dalvoza.domain.cart.ApplyPromoCode
import ru.dalvoza.domain.check.CheckDataSource

// Создание заказа из отсканированных товаров
class CreateScannedProductsOrder(
    private val checkDataSource: CheckDataSource,
    private val orderDataSource: OrderDataSource
) : usecase.UseCase<CreateScannedProductsOrder.CreateScannedProductsOrderParams, PurchaseResult>(0) {

    class CreateScannedProductsOrderParams(
        val preparedOrder: PreparedOrder.PreparedOrderItems,
        val deliveryPaymentOptionId: String,
        val comment: String?
    ) {
        /**
         * Only promo codes without an error are kept, each wrapped as ApplyPromoCode. An empty or
         * all-failed list gives an empty result.
         */
        val promoCodes = preparedOrder.cart.promoCodes
            .filter { it.error == null }
            .map { ApplyPromoCode(it.code) }
    }

    override fun execute(params: CreateScannedProductsOrderParams): Single<PurchaseResult> {
        // The order is created only after observeCart emits the current check. An error there ends
        // the chain before createOrder runs.
        return checkDataSource.observeCart()
          .flatMap { check ->
              orderDataSource.createOrder(
                  check,
                  params.preparedOrder,
                  params.deliveryPaymentOptionId,
                  params.comment
              )
          }
    }
}

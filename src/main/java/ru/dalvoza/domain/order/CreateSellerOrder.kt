package ru.dalvoza.domain.order

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.check.CheckoutUseCase

class CreateSellerOrder(
    private val createOrder: CreateOrder,
    private val createScannedProductsOrder: CreateScannedProductsOrder,
    private val getEmployee: GetCurrentEmployee,
    private val clearCheck: CheckoutUseCase,
) : usecase.UseCase<CreateSellerOrder.CreateSellerOrderParams, PurchaseResult>(0) {
    class CreateSellerOrderParams(
        val preparedOrder: PreparedOrder,
        val deliveryPaymentOptionId: String
    )

    /**
     * The employee is fetched first, and a failure there stops everything. The check is cleared
     * only after the order succeeds, and the order result passes through unchanged.
     */
    override fun execute(params: CreateSellerOrderParams): Single<PurchaseResult> =
        getEmployee
              .execute(NoParams)
              .flatMap { employee ->
                  val preparedOrder = params.preparedOrder
                  // Scanned-item orders go through CreateScannedProductsOrder with a null comment
                  // and without the employee. Other prepared orders carry the employee.
                  if (preparedOrder is PreparedOrder.PreparedOrderItems) {
                      createScannedProductsOrder.execute(
                          CreateScannedProductsOrder.CreateScannedProductsOrderParams(
                              preparedOrder,
                              params.deliveryPaymentOptionId,
                              null
                          )
                      )
                  } else {
                      createOrder.execute(
                          CreateOrder.CreateOrderParams(preparedOrder, params.deliveryPaymentOptionId, employee)
                      )
                  }.flatMap { result -> clearCheck.execute(NoParams).map { result } }
              }
}

/*
 * Given the seller's employee profile, creates an order that carries the profile id as its
 * assistant code.
 */
package ru.dalvoza.domain.order

import io.reactivex.Single
import ru.dalvoza.domain.check.CheckoutUseCase
import ru.dalvoza.domain.profile.employee.Employee

internal class CreateSellerOrderExecuteLambda(private val params: CreateSellerOrder.Params, private val owner: CreateSellerOrder) :
    Function1<Employee, Single<Order>> {
    override operator fun invoke(profile: Employee): Single<Order> {
        // The seller's own employee id is sent as the order's assistant code.
        val assistantCode: String? = profile.id

        // A PreparedOrderItems order goes through CreateScannedProductsOrder and then clears the
        // check with isFullCheckout false. Any other prepared order goes straight to createOrder
        // and leaves the check as it is.
        return if (params.preparedOrder is PreparedOrder.PreparedOrderItems) {
            // The assistant code travels in the comment field, which
            // CreateScannedProductsOrderExecuteLambda sends on as assistantCode.
            val scannedOrderParams = CreateScannedProductsOrder.Params(
                preparedOrder = params.preparedOrder,
                deliveryPaymentOptionId = params.deliveryPaymentOptionId,
                comment = assistantCode
            )

            // andThen emits the created order only after clearCheck completes. If clearing fails,
            // the whole Single fails even though the order was created.
            owner.createScannedProductsOrder.execute(scannedOrderParams).flatMap { order: Order ->
                owner.clearCheck.execute(CheckoutUseCase.Params(isFullCheckout = false)).andThen(Single.just(order))
            }
        } else owner.createOrder.invoke(
            preparedOrder = params.preparedOrder, deliveryPaymentOptionId = params.deliveryPaymentOptionId, assistantCode = assistantCode
        )
    }
}

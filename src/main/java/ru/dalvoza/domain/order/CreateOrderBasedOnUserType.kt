/*
 * Creates an order through the customer or seller path, chosen by user type, and returns it as a
 * Single typed Any. The customer path runs CreateOrder inside rxSingle on the io dispatcher of the
 * customer dependencies. The seller path uses the Single from CreateSellerOrder and, on success,
 * may reset the check through CheckResetter.
 */
package ru.dalvoza.domain.order

import ru.dalvoza.domain.NoParams

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.domain.check.CheckResetter
import ru.dalvoza.order.user.OrderUserType
import usecase.UseCase

class CreateOrderBasedOnUserType (
        val createCustomerOrder: CustomerOrderDependencies,
        val createSellerOrder: CreateSellerOrder,
        val notifyCheckChanged: CheckResetter
) : UseCase<CreateOrderBasedOnUserType.Params, Any>(0) {

        class Params(
                val userType: OrderUserType,
                val preparedOrder: PreparedOrder,
                val deliveryPaymentOptionId: String
        )

        override fun execute(params: Params): Any {
                return when(params.userType) {
                        OrderUserType.CUSTOMER ->
                                rxSingle(createCustomerOrder.dispatchers.ioDispatcher) {
                                        // createOrder is a CreateOrder, so this calls its invoke
                                        // with no assistant code and awaits the Single inside the
                                        // coroutine.
                                        createCustomerOrder.createOrder(
                                                params.preparedOrder,
                                                params.deliveryPaymentOptionId,
                                                null
                                        ).await()
                                }
                        OrderUserType.SELLER -> {
                                val params = CreateSellerOrder.Params(params.preparedOrder, params.deliveryPaymentOptionId)
                                (createSellerOrder.execute(params) as Single<Any>)
                                        .doOnSuccess {
                                                // Here params is the inner seller params, which
                                                // shadows the outer one. The reset runs only after
                                                // success and only for PreparedOrderItems, never on
                                                // the customer path.
                                                if (params.preparedOrder is PreparedOrder.PreparedOrderItems) notifyCheckChanged.reset(NoParams)
                                        }
                        }
                }
        }


}

/*
 * Exposes order creation as an RxJava Single: invoke wraps invokeCreateOrder in rxSingle on the io
 * dispatcher from dispatchers, so the suspend work starts on subscription and its result or
 * failure becomes the Single's.
 */
package ru.dalvoza.domain.order

import appinfo.ApplicationInfo
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.cart.CartDataSource

class CreateOrder (
        val dispatchers: RxHolder,
        val applicationInfo: ApplicationInfo,
        val authDataSource: AuthDataSource,
        val orderDataSource: OrderRepository2,
        val cartDataSource: CartDataSource
) {

        /**
         * assistantCode may be null and is passed through unchanged.
         */
        operator fun invoke(preparedOrder: PreparedOrder, deliveryPaymentOptionId: String, assistantCode: String?): Single<Order> {
                return rxSingle(dispatchers.ioDispatcher) {
                        invokeCreateOrder(preparedOrder, deliveryPaymentOptionId, assistantCode)
                }
        }


}

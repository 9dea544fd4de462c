/*
 * Creates an order through the data-source call that matches the PreparedOrder subtype, then
 * updates the cart before returning the created order.
 */
package ru.dalvoza.domain.order

import appinfo.AppInfoUtils
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.cart.OrderItem

public suspend fun CreateOrder.invokeCreateOrder(preparedOrder: PreparedOrder, deliveryPaymentOptionId: String, assistantCode: String?): Order {

    // Each branch awaits the data source's Single, so a failed creation surfaces as an exception
    // from this suspend function and the cart step is skipped.
    var order = when (preparedOrder) {
        is PreparedOrder.RegularOrder -> orderDataSource.createRegularOrder(preparedOrder, deliveryPaymentOptionId, assistantCode).await()

        is PreparedOrder.ReturnOrder -> orderDataSource.createReturnOrder(preparedOrder, deliveryPaymentOptionId, assistantCode).await()

        is PreparedOrder.ScannedOrder -> orderDataSource.createScannedOrder(
            preparedOrder = preparedOrder, deliveryPaymentOptionId = deliveryPaymentOptionId, assistantCode = assistantCode
        ).await()

        is PreparedOrder.PreparedOrderItems -> orderDataSource.createOrderWithItems(
            preparedOrder = preparedOrder, items = preparedOrder.items, deliveryPaymentOptionId = deliveryPaymentOptionId, assistantCode = assistantCode
        ).await()
    }

    // When the app-info check passes and the user is authorized, the cart products are reloaded
    // with all three flags set. Otherwise the product of each order item is added to the cart. A
    // failure here is thrown even though the order already exists.
    if (AppInfoUtils.isEnabled(applicationInfo) && authDataSource.isAuthorized()) {
        cartDataSource.getCartProducts(true, true, true).await()
    } else {
        cartDataSource.addProducts(cartProducts = order.items.map(OrderItem::product)).await()
    }
    return order
}

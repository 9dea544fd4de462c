/*
 * Turns the checked barcodes into a request to create an order with items, for
 * CreateScannedProductsOrder.
 */
package ru.dalvoza.domain.order

import io.reactivex.Single
import ru.dalvoza.domain.check.BarcodeCheck

internal class CreateScannedProductsOrderExecuteLambda(
    private val params: CreateScannedProductsOrder.Params,
    private val owner: CreateScannedProductsOrder
) : Function1<List<BarcodeCheck>, Single<Order>> {
    override operator fun invoke(barcodeProducts: List<BarcodeCheck>): Single<Order> {
        // Items given in the prepared order take priority. Only when that list is empty does each
        // check become one item with a balance of 1. For example, three checks give three one-unit
        // items, even if some barcodes repeat.
        val itemsToOrder = params.preparedOrder.items.ifEmpty {
            barcodeProducts.map { ShopBalance(barcode = it.barcode, balance = 1) }
        }

        // params.comment is sent to the data source as the assistant code.
        return owner.orderDataSource.createOrderWithItems(
            preparedOrder = params.preparedOrder,
            items = itemsToOrder,
            deliveryPaymentOptionId = params.deliveryPaymentOptionId,
            assistantCode = params.comment
        )
    }
}

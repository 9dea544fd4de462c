/*
 * Supplies a shop, builds an Order for it, and reports a possibly null order id.
 */
package ru.dalvoza.domain.order

import ru.dalvoza.domain.shop.Shop

interface OrderFactory<T> {
    fun getShop() : Shop

    fun createOrder(shop: Shop): Order

    fun getOrderId() : String?
}

package ru.dalvoza.domain.order

import io.reactivex.Single
import ru.dalvoza.domain.NoParams

class GetMyDeliveryAddresses(
    private val getMyOrders: GetMyOrders
) : usecase.UseCase<NoParams, Single<List<String>>>(0) {
    override fun execute(params: NoParams): Single<List<String>> {
        val type = OrderDeliveryType.PICKUP
        // Addresses are collected across the orders of the page, skipping orders without a
        // delivery address. Duplicates are dropped, keeping first-seen order.
        return getMyOrders.execute(GetMyOrders.GetMyOrdersParams())
              .map { orders ->
                  orders.items
                      .mapNotNull { it.deliveryAddress.address.name.takeIf { name -> name.isNotBlank() } }
                      .distinct()
              }
    }
}

package ru.dalvoza.domain.order

import io.reactivex.Single
import ru.dalvoza.domain.NoParams

class GetMyDeliveryAddresses(
    private val getMyOrders: GetMyOrders
) : usecase.UseCase<NoParams, List<String>>(0) {
    override fun execute(params: NoParams): Single<List<String>> {
        val type = OrderDeliveryType.PICKUP
        // Addresses are collected across all order groups, skipping orders without fullAddress.
        // Duplicates are dropped, keeping first-seen order.
        return getMyOrders.execute(GetMyOrders.GetMyOrdersParams())
              .map { orders ->
                  orders.values
                      .flatten()
                      .mapNotNull { it.fullAddress }
                      .distinct()
              }
    }
}

/*
 * Builds a GetMyDeliveryAddresses around a new GetMyOrders obtained from GetMyOrdersFactory on
 * every get().
 */
package ru.dalvoza.domain.order

class GetMyDeliveryAddressesFactory(
    private val getMyOrders: GetMyOrdersFactory
) : javax.inject.Provider<GetMyDeliveryAddresses> {
    override fun get(): GetMyDeliveryAddresses = GetMyDeliveryAddresses(
        getMyOrders.get()
    )
}

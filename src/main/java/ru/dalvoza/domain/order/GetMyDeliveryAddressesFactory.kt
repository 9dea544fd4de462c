package ru.dalvoza.domain.order

class GetMyDeliveryAddressesFactory(
    private val getMyOrders: GetMyOrdersFactory
) : di.Provider<GetMyDeliveryAddresses> {
    /**
     * Each get() wraps a GetMyOrders newly built by its factory.
     */
    override fun get(): GetMyDeliveryAddresses = GetMyDeliveryAddresses(
        getMyOrders.get()
    )
}

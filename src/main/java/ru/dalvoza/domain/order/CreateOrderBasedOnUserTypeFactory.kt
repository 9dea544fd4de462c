package ru.dalvoza.domain.order

import ru.dalvoza.domain.check.CheckResetter
import ru.dalvoza.domain.check.CheckResetterFactory

/**
 * Each constructor argument is stored as the provider that get() reads from.
 */
class CreateOrderBasedOnUserTypeFactory (
        createCustomerOrder: u8.g_2<CustomerOrderDependencies>,
        createSellerOrder: u8.g_2<CreateSellerOrder>,
        notifyCheckChanged: CheckResetterFactory
) : u8.c_2<CreateOrderBasedOnUserType> {
        private val createCustomerOrderProvider: P8.a_2<CustomerOrderDependencies> = createCustomerOrder
        private val createSellerOrderProvider: P8.a_2<CreateSellerOrder> = createSellerOrder
        private val notifyCheckChangedProvider: P8.a_2<CheckResetter> = notifyCheckChanged

        /**
         * Each call builds a new use case, reading every provider again. The arguments must stay
         * in the constructor's order.
         */
        override fun get(): CreateOrderBasedOnUserType {
                return CreateOrderBasedOnUserType(
                        createCustomerOrderProvider.get(),
                        createSellerOrderProvider.get(),
                        notifyCheckChangedProvider.get()
                )
        }

}

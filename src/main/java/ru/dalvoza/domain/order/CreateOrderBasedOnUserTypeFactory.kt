/*
 * Builds a CreateOrderBasedOnUserType for Dagger: each get call asks all three providers for their
 * current instance and passes them in the constructor's order.
 */
package ru.dalvoza.domain.order

import ru.dalvoza.domain.check.CheckResetter
import ru.dalvoza.domain.check.CheckResetterFactory

class CreateOrderBasedOnUserTypeFactory (
        createCustomerOrder: dagger.internal.Provider<CustomerOrderDependencies>,
        createSellerOrder: dagger.internal.Provider<CreateSellerOrder>,
        notifyCheckChanged: CheckResetterFactory
) : dagger.internal.Factory<CreateOrderBasedOnUserType> {
        private val createCustomerOrderProvider: javax.inject.Provider<CustomerOrderDependencies> = createCustomerOrder
        private val createSellerOrderProvider: javax.inject.Provider<CreateSellerOrder> = createSellerOrder
        /**
         * The CheckResetterFactory is held as a plain provider of CheckResetter, so a resetter is
         * obtained at each get, not at construction.
         */
        private val notifyCheckChangedProvider: javax.inject.Provider<CheckResetter> = notifyCheckChanged

        override fun get(): CreateOrderBasedOnUserType {
                return CreateOrderBasedOnUserType(
                        createCustomerOrderProvider.get(),
                        createSellerOrderProvider.get(),
                        notifyCheckChangedProvider.get()
                )
        }

}

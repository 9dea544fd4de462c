/*
 * Builds CustomerOrderDependencies for Dagger from four providers stored at construction. Nothing
 * is resolved until get, which asks each provider for an instance at that moment. Whether those
 * instances are shared or new depends on the providers.
 */
package ru.dalvoza.domain.order

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLogin
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLoginFactory
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode

class CustomerOrderDependenciesFactory (
        dispatchers: dagger.internal.Provider<RxHolder>,
        createOrder: dagger.internal.Provider<CreateOrder>,
        getOrEraseAssistantCode: dagger.internal.Provider<GetOrEraseAssistantCode>,
        setAssistantCode: GetAssistantCodeByLoginFactory
) : dagger.internal.Factory<CustomerOrderDependencies> {
        private val dispatchersProvider: javax.inject.Provider<RxHolder> = dispatchers
        private val createOrderProvider: javax.inject.Provider<CreateOrder> = createOrder
        private val getOrEraseAssistantCodeProvider: javax.inject.Provider<GetOrEraseAssistantCode> = getOrEraseAssistantCode
        /**
         * GetAssistantCodeByLoginFactory is accepted directly and held as a provider of
         * GetAssistantCodeByLogin, the type that setAssistantCode takes.
         */
        private val setAssistantCodeProvider: javax.inject.Provider<GetAssistantCodeByLogin> = setAssistantCode

        override fun get(): CustomerOrderDependencies {
                // Arguments are positional and must keep the constructor's order.
                return CustomerOrderDependencies(
                        dispatchersProvider.get(),
                        createOrderProvider.get(),
                        getOrEraseAssistantCodeProvider.get(),
                        setAssistantCodeProvider.get()
                )
        }

}

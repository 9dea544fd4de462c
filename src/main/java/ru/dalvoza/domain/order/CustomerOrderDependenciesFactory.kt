package ru.dalvoza.domain.order

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLogin
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLoginFactory
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode

/**
 * Each constructor argument is stored as the provider that get() reads from.
 */
class CustomerOrderDependenciesFactory (
        dispatchers: u8.g_2<RxHolder>,
        createOrder: u8.g_2<CreateOrder>,
        getOrEraseAssistantCode: u8.g_2<GetOrEraseAssistantCode>,
        setAssistantCode: GetAssistantCodeByLoginFactory
) : u8.c_2<CustomerOrderDependencies> {
        private val dispatchersProvider: P8.a_2<RxHolder> = dispatchers
        private val createOrderProvider: P8.a_2<CreateOrder> = createOrder
        private val getOrEraseAssistantCodeProvider: P8.a_2<GetOrEraseAssistantCode> = getOrEraseAssistantCode
        private val setAssistantCodeProvider: P8.a_2<GetAssistantCodeByLogin> = setAssistantCode

        /**
         * Each call builds a new CustomerOrderDependencies and reads every provider again. The
         * arguments must stay in the constructor's order.
         */
        override fun get(): CustomerOrderDependencies {
                return CustomerOrderDependencies(
                        dispatchersProvider.get(),
                        createOrderProvider.get(),
                        getOrEraseAssistantCodeProvider.get(),
                        setAssistantCodeProvider.get()
                )
        }

}

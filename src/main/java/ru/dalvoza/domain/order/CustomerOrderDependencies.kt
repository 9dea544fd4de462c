package ru.dalvoza.domain.order

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLogin
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode

/**
 * setAssistantCode holds a GetAssistantCodeByLogin; callers reach that use case under this name.
 */
class CustomerOrderDependencies (
        val dispatchers: RxHolder,
        val createOrder: CreateOrder,
        val getOrEraseAssistantCode: GetOrEraseAssistantCode,
        val setAssistantCode: GetAssistantCodeByLogin
)

/** The customer's order creation: [CustomerOrderDependencies] under the name its invoke uses. */
typealias CreateCustomerOrder = CustomerOrderDependencies

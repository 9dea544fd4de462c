/*
 * Builds a new EraseAssistantCode on each get(), resolving OrderRepository2 from the injected
 * Provider at that call rather than at construction.
 */
package ru.dalvoza.domain.order.assist

import javax.inject.Provider
import ru.dalvoza.domain.order.OrderRepository2

class EraseAssistantCodeFactory (
    private val orderDataSource: Provider<OrderRepository2>
): Provider<EraseAssistantCode> {

    override fun get(): EraseAssistantCode {
        return EraseAssistantCode(
            orderDataSource.get()
        )
    }
}

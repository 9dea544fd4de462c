/*
 * Builds a new GetAssistantCodeByLogin on every get(), resolving its OrderRepository2 through the
 * injected Provider each time.
 */
package ru.dalvoza.domain.order.assist

import javax.inject.Provider
import ru.dalvoza.domain.order.OrderRepository2

class GetAssistantCodeByLoginFactory (
    private val orderDataSource: Provider<OrderRepository2>
): Provider<GetAssistantCodeByLogin> {

    override fun get(): GetAssistantCodeByLogin {
        return GetAssistantCodeByLogin(
            orderDataSource.get()
        )
    }
}

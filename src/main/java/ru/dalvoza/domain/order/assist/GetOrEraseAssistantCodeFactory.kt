/*
 * Builds a new GetOrEraseAssistantCode on each get(), resolving OrderRepository2 and then
 * AuthDataSource from their Providers at that call.
 */
package ru.dalvoza.domain.order.assist

import javax.inject.Provider
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.order.OrderRepository2

class GetOrEraseAssistantCodeFactory (
    private val orderDataSource: Provider<OrderRepository2>,
    private val authDataSource: Provider<AuthDataSource>,
): Provider<GetOrEraseAssistantCode> {

    override fun get(): GetOrEraseAssistantCode {
        return GetOrEraseAssistantCode(
            orderDataSource.get(),
            authDataSource.get(),
        )
    }
}

/*
 * Passes the username to OrderRepository2.findOrderByNumber and returns its Single<AssistantCode>
 * as is; nothing is validated or mapped, so the string reaches the repository unchanged.
 */
package ru.dalvoza.domain.order.assist

import io.reactivex.Single
import ru.dalvoza.domain.order.AssistantCode
import ru.dalvoza.domain.order.OrderRepository2
import usecase.BaseUseCase

/**
 * Получает код ассистента по имени пользователя
 */
class GetAssistantCodeByUsername(
    private val orderDataSource: OrderRepository2
) : BaseUseCase<GetAssistantCodeByUsername.UsernameParams, Single<AssistantCode>>() {

    override fun execute(params: GetAssistantCodeByUsername.UsernameParams): Single<AssistantCode> {
        return orderDataSource.findOrderByNumber(params.username)
    }

   class UsernameParams(val username: String)
}

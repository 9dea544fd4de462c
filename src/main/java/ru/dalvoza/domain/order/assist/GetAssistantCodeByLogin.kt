/*
 * Runs OrderRepository2.cancelOrder with the given login and returns its Completable unchanged, so
 * completion and errors come straight from the repository.
 */
package ru.dalvoza.domain.order.assist

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.order.OrderRepository2

class GetAssistantCodeByLogin(
    private val orderDataSource: OrderRepository2
) : UseCase<GetAssistantCodeByLogin.LoginParams>() {

    override fun execute(params: GetAssistantCodeByLogin.LoginParams): Completable {
        return orderDataSource.cancelOrder(params.login)
    }

   /**
    * login is nullable and is passed to cancelOrder as is.
    */
   class LoginParams(val login: String?)
}

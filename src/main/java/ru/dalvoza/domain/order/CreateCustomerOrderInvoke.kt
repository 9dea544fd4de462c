/*
 * Creates a customer order using the stored assistant code, if there is one, and clears that code
 * afterwards. If the code is rejected with IncorrectAssistantCodeException, the code is cleared
 * and the order is created again without it.
 */
package ru.dalvoza.domain.order

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLogin

suspend fun CreateCustomerOrder.createCustomerOrderInvoke(
    preparedOrder: PreparedOrder,
    deliveryPaymentOptionId: String
): Order {
    return try {
        // A stored code that is absent or blank is passed on as null, so createOrder never gets a
        // blank code.
        val assistantCode = getOrEraseAssistantCode.execute().awaitSingleOrNull()
            .let { if (it.isNullOrBlank()) null else it }

        val createdOrder = createOrder.invoke(
            preparedOrder = preparedOrder,
            deliveryPaymentOptionId = deliveryPaymentOptionId,
            assistantCode = assistantCode
        ).await()

        // The code is cleared only after the order succeeds. Any other exception, and any failure
        // of the retry in the catch block, propagates without being caught here.
        setAssistantCode.execute(GetAssistantCodeByLogin.LoginParams(login = null)).await()

        createdOrder
    } catch (e: IncorrectAssistantCodeException) {
        // A rejected assistant code is cleared and the order is retried without it
        setAssistantCode.execute(GetAssistantCodeByLogin.LoginParams(login = null)).await()
        createOrder.invoke(
            preparedOrder = preparedOrder,
            deliveryPaymentOptionId = deliveryPaymentOptionId,
            assistantCode = null
        ).await()
    }
}

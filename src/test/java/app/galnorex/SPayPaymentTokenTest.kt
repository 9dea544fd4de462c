/*
 * Drives SPayInteractor.runSuspend against an SpayApi proxy that answers from a queue and logs the
 * BNPL flag of each request. Every event sent to the ResultListener is collected, and the tests
 * check the last one: a Result, or a Retry whose action is then run by hand.
 */
package app.galnorex

import app.di10.GetPaymentTokenRequestParams
import app.di10.ResultListener
import app.di10.SPayInteractor
import app.di10.SpayApi
import app.payment2.AuthResult
import app.payment2.AuthResultEvent
import app.payment2.IncomeEvent
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import spay.sdk.domain.model.request.PaymentTokenWithOrderIdRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.PaymentTokenResponseBody

/**
 * The bank SDK's payment token by order id (`SPayInteractor` → `PaymentTokenWithOrderIdUseCaseLambda`):
 * what the gateway answers becomes the events its reducer gets, and a refused BNPL payment is asked
 * once more without BNPL.
 */
class SPayPaymentTokenTest {

    /**
     * Holds the BNPL flag of each request, in call order.
     */
    private val bnplSent = mutableListOf<Boolean>()
    private val events = mutableListOf<AuthResultEvent>()

    /**
     * Builds an SpayApi from a dynamic proxy that serves the given answers in order.
     */
    private fun gateway(vararg answers: ContentResponse<PaymentTokenResponseBody>): SpayApi {
        val left = ArrayDeque(answers.toList())
        // Returning the value straight from the handler makes the suspend call complete at once. A
        // call beyond the queued answers makes removeFirst throw.
        return Proxy.newProxyInstance(SpayApi::class.java.classLoader, arrayOf(SpayApi::class.java)) { _, method, args ->
            assertEquals("getPaymentTokenWithOrderId", method.name)
            // The request body is the second argument.
            bnplSent += (args[1] as PaymentTokenWithOrderIdRequestBody).isBnplEnabled
            left.removeFirst()
        } as SpayApi
    }

    private fun askToken(api: SpayApi, bnpl: Boolean) = runBlocking {
        SPayInteractor(api, ResultListener { events += it })
            .runSuspend(GetPaymentTokenRequestParams("token", PaymentTokenWithOrderIdRequestBody(bnpl)), this)
    }

    /**
     * Fails with a cast error when the last event is not a Result.
     */
    private fun result() = (events.last() as AuthResultEvent.Result).result

    @Test
    fun aTokenFromTheGatewayEndsTheStepWithIt() {
        val token = PaymentTokenResponseBody()
        askToken(gateway(ContentResponse.Success(token)), bnpl = false)

        assertTrue(events.first() is AuthResultEvent.Loading)
        assertEquals(AuthResult.Success(token, isBnplFailed = false), result())
    }

    @Test
    fun aRefusedBnplPaymentIsAskedOnceMoreWithoutBnplThenFails() {
        val refused = ErrorEntity.ApiError()
        // Both answers refuse: the first call is made with BNPL on, the retry with it off.
        askToken(gateway(ContentResponse.Failure(refused), ContentResponse.Failure(refused)), bnpl = true)

        assertEquals(listOf(true, false), bnplSent)
        assertEquals(AuthResult.Error(refused), result())
    }

    @Test
    fun withoutInternetTheRetryAsksTheSameRequestAgain() {
        val token = PaymentTokenResponseBody()
        askToken(gateway(ContentResponse.Failure(ErrorEntity.NoInternet), ContentResponse.Success(token)), bnpl = true)
        // NoInternet ends with a Retry event instead of a result, and no second request is made
        // until its action runs.
        val retry = (events.last() as AuthResultEvent.Income).event as IncomeEvent.Retry
        assertEquals(listOf(true), bnplSent)

        runBlocking { retry.action() }

        // The retry repeats the request unchanged, so BNPL is still on.
        assertEquals(listOf(true, true), bnplSent)
        assertEquals(AuthResult.Success(token, isBnplFailed = false), result())
    }
}

/*
 * Drives ZipAndSubscribeWithBnplLambda with one screen event and one plan event, and waits for the
 * IncomeStore session to reach OrderScreenData. It then reads what SPayDataContract holds. Whether
 * the plan is enabled decides if the plan is kept beside the screen or left null.
 */
package app.galnorex

import app.di10.OrderScreenInteractorParams
import app.payment2.IncomeEvent
import app.payment2.IncomeStore
import app.payment2.OrderScreenInteractor
import app.payment2.SPayDataContract
import app.payment2.ZipAndSubscribeWithBnplLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.response.BnplPlanData
import spay.sdk.domain.model.response.OrderScreenBody

/**
 * The bank SDK's order screen with its pay-in-parts plan (`ZipAndSubscribeWithBnplLambda`): once the
 * screen and the plan have come, the screen's data is kept with the plan only when the plan is enabled,
 * and the session goes on to the order screen.
 */
class SPayOrderScreenTest {

    /**
     * JUnit creates a new instance for each test, so every test starts with an empty contract and
     * store.
     */
    private val contract = SPayDataContract()
    private val store = IncomeStore()
    private val screen = OrderScreenBody()

    /**
     * The interactor's plan source emits a single BnplLoaded event, so the flow only has to
     * combine that event with the one ScreenLoaded event.
     */
    private fun loadWithPlan(plan: BnplPlanData) = runBlocking {
        val interactor = OrderScreenInteractor(contract, store, { flowOf(IncomeEvent.BnplLoaded(plan)) }, {})
        val params = OrderScreenInteractorParams(paymentPlanBnplRequestBody = PaymentBnplPlanRequestBody(), authorization = "token")
        // A separate Job lets the work the lambda launches be cancelled on its own once the
        // awaited state is reached.
        val scope = kotlinx.coroutines.CoroutineScope(coroutineContext + kotlinx.coroutines.Job())
        ZipAndSubscribeWithBnplLambda(params, flowOf(IncomeEvent.ScreenLoaded(screen)), interactor, Dispatchers.Unconfined)(scope)
        // yield lets other coroutines on this runBlocking thread run between checks. The timeout
        // fails the test after 5 seconds instead of hanging.
        withTimeout(5_000) { while (store.getSession().state !is IncomeEvent.OrderScreenData) yield() }
        scope.cancel()
        contract.orderDataFlow().first()
    }

    @Test
    fun anEnabledPlanIsKeptWithTheScreen() {
        val plan = BnplPlanData(isBnplEnabled = true)
        val data = loadWithPlan(plan)

        // assertSame checks that the exact screen and plan objects given are the ones stored.
        assertSame(screen, data.orderScreenData)
        assertSame(plan, data.bnplPlanData)
    }

    @Test
    fun aDisabledPlanIsDroppedAndTheScreenStillOpens() {
        val data = loadWithPlan(BnplPlanData(isBnplEnabled = false))

        assertSame(screen, data.orderScreenData)
        assertNull(data.bnplPlanData)
        assertTrue(store.getSession().state is IncomeEvent.OrderScreenData)
    }
}

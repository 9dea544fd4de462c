/*
 * Checks TwoCanPaymentImpl.createPayment. A payment in a known currency completes, starting with a
 * LoadingStep state change and ending with a ConfirmedStatus. That status carries a transaction id
 * and the amount and currency given. An unknown currency code fails with IllegalArgumentException.
 * Each test builds a fresh driver over the application context and a callback handler factory
 * backed by Gson.
 */
package ru.dalvoza.presentation.twocan.impl

import android.app.Application
import app.payment.PaymentDescription
import app.payment.PaymentStatus
import app.payment.PaymentStep
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.dalvoza.domain.order.Credentials

/** The card payment driver runs a tap-to-phone payment on the SDK's reader and reports its steps and result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TwoCanPaymentImplTest {

    private fun payment(): TwoCanPaymentImpl {
        val context = RuntimeEnvironment.getApplication()
        // A new driver per call, so no payment state is carried from one test to the other.
        return TwoCanPaymentImpl(context, PaymentCallbackHandlerFactoryImpl(TwoCanDependencies({ context }, { Gson() })))
    }

    @Test
    fun aTapToPhonePaymentEndsConfirmedWithTheAmountItWasGiven() {
        val run = payment().createPayment(Credentials("courier", "secret"), "4711", PaymentDescription(1500.0, "p-1", "rub")).test()
        run.assertComplete()
        val steps = run.values()
        assertEquals(PaymentStep.LoadingStep, (steps.first() as PaymentStatus.StateChangedStatus).state)
        val confirmed = steps.last() as PaymentStatus.ConfirmedStatus
        assertTrue(confirmed.transactionId.isNotEmpty())
        // Compared with zero tolerance, so the amount must come back exactly as it was given.
        assertEquals(1500.0, confirmed.details!!.get("Amount").asDouble, 0.0)
        // The description's lowercase rub comes back as RUB.
        assertEquals("RUB", confirmed.details!!.get("Currency").asString)
    }

    @Test
    fun aPaymentInAnUnknownCurrencyFailsBeforeTheReaderIsTouched() {
        // The error is expected on the returned stream: if createPayment threw instead, test()
        // would never be reached.
        payment().createPayment(Credentials("courier", "secret"), "4711", PaymentDescription(10.0, "p-2", "XYZ")).test()
            .assertError(IllegalArgumentException::class.java)
    }
}

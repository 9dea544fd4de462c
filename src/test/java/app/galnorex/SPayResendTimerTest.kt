package app.galnorex

import android.os.Looper
import app.di10.DynatraceActionReporter
import app.di10.ResultListener
import app.payment2.ResendTimerViewModel
import app.payment2.SPayDataContract
import app.payment2.TimerEvent
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The bank SDK's resend-code timer (`ResendTimerViewModel`): a timer made again after a cancel runs only for the
 * time that was left, and its end asks for the session again and keeps the answer.
 */
@RunWith(RobolectricTestRunner::class)
class SPayResendTimerTest {

    @Test
    fun aTimerMadeAgainRunsForTheTimeLeftThenRestoresTheSession() {
        val contract = SPayDataContract()
        var asked = 0
        val viewModel = ResendTimerViewModel(DynatraceActionReporter(contract), contract, { ++asked; "session-2" }, ResultListener { })
        val looper = shadowOf(Looper.getMainLooper())

        viewModel.handleViewState(TimerEvent.Create)
        viewModel.handleViewState(TimerEvent.Start)
        looper.idleFor(Duration.ofMillis(2_500))
        viewModel.handleViewState(TimerEvent.Cancel)
        viewModel.handleViewState(TimerEvent.Create)
        viewModel.handleViewState(TimerEvent.Start)
        // A fresh 4 s timer would still run here; the one made again has only the 2 s that were left.
        looper.idleFor(Duration.ofMillis(2_500))

        assertEquals(1, asked)
        assertEquals("session-2", viewModel.restoreSessionState.value)
    }
}

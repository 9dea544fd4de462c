/*
 * Drives a resend countdown from TimerEvent values. Create builds a ResendCountDownTimer from the
 * remaining time and a 1000 ms interval, and Start and Cancel forward to that timer. Each tick
 * stores the time left. Finish resets it to 4000 ms and launches a session restore in
 * viewModelScope, publishing the result in restoreSessionState.
 */
package app.payment2

import androidx.lifecycle.viewModelScope
import app.di10.DynatraceActionReporter
import app.di10.ResendCountDownTimer
import app.di10.RestoreSessionIdUseCase
import app.di10.SPaySdkReducer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ResendTimerViewModel(
    dynatraceUtil: DynatraceActionReporter,
    sPayDataContract: SPayDataContract,
    private val restoreSessionIdUseCase: RestoreSessionIdUseCase,
    sPaySdkReducer: SPaySdkReducer
): BaseScreenViewModel(dynatraceUtil = dynatraceUtil,
    sPayDataContract = sPayDataContract,
    sPaySdkReducer = sPaySdkReducer), TimerCallbacks {

    /**
     * Being lateinit, Start or Cancel before Create throws UninitializedPropertyAccessException,
     * so Create must come first.
     */
    lateinit var timer: ResendCountDownTimer

    /**
     * Holds null until the first finished countdown completes a restore, then the last value the
     * use case returned.
     */
    private val _restoreSessionState = MutableStateFlow<Any?>(null)
    val restoreSessionState: StateFlow<Any?> = _restoreSessionState.asStateFlow()

    // Time left until the timer finishes, updated on every tick
    private var remainingMillis = 4000L

    private val onTick: (Long) -> Unit = {
                remainingMillis = it
            }

    override fun getOnTick(): ((Long) -> Unit) {
                return onTick
            }
    /**
     * The reset to 4000 comes before the restore, so the next Create starts a full countdown
     * again.
     */
    private val onFinish: () -> Unit = {
                remainingMillis = 4000L
                viewModelScope.launch {
                    restoreSession(this@ResendTimerViewModel)
                }
            }
    override fun getOnFinish(): (() -> Unit) {
                return onFinish
            }

    override fun handleViewState(state: TimerEvent) {
        super.handleViewState(state)
        if (state == TimerEvent.Create) {
            // The new timer starts from remainingMillis. Re-creating after a cancel with 2500 ms
            // left gives a 2500 ms countdown, not 4000.
            timer = ResendCountDownTimer(remainingMillis,
                intervalMillis, tickListener(this),
                finishListener(this))
        } else if (state == TimerEvent.Start) {
            timer.start()
        } else if (state == TimerEvent.Cancel) {
            timer.cancel()
        }
    }

        /**
         * Declared after handleViewState, but initialized at construction, so it is set before any
         * event arrives.
         */
        private val intervalMillis = 1000L

    /** The timer's end asks the gateway for the session again and keeps the answer. */
    private suspend fun restoreSession(viewModel: ResendTimerViewModel) {
        viewModel._restoreSessionState.value = viewModel.restoreSessionIdUseCase()
    }

}

/*
 * Gives a composable the time left on a countdown that began at a fixed instant. The value is
 * recomputed from the wall clock about once per second and stops updating at zero.
 */
package ru.dalvoza.ui.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember

import java.time.Duration
import java.time.Instant

import kotlinx.coroutines.flow.flow

@Composable
fun rememberCountdownTimer(timeoutStart: Instant, timeout: Duration): Duration {
    val delay = Duration.ofSeconds(1L)
    // Emits the remaining time every [delay] until it reaches zero.
    val countdownTimerFlow = remember(timeoutStart, timeout, delay) {
        flow {
            do {
                val timeLeft = remainingTime(timeoutStart, timeout)
                emit(timeLeft)
                kotlinx.coroutines.delay(delay.toMillis())
            } while (timeLeft > Duration.ZERO)
        }
    }
    // The initial value is computed right away, so the first frame shows the real remaining time
    // before the flow emits.
    return countdownTimerFlow.collectAsState(remainingTime(timeoutStart, timeout)).value
}

private fun remainingTime(timeoutStart: Instant, timeout: Duration): Duration {
    val between = Duration.between(timeoutStart, Instant.now())
    // Negative results are clamped, so a 30-second timeout with 45 seconds elapsed returns zero,
    // and the loop stops after emitting it.
    return maxOf(Duration.ZERO, timeout.minus(between))
}

/*
 * Counts down once per second, starting immediately: for countdownSeconds 3 it emits Tick(3),
 * Tick(2), Tick(1), then Finished, and completes.
 */
package ru.dalvoza.presentation.base.rx

import io.reactivex.Observable
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

object Timer {

    fun start(countdownSeconds: Long): Observable<TickResult> = Observable
        .interval(0, 1, TimeUnit.SECONDS)
        .takeUntil(Predicate { it == countdownSeconds })
        .map {
            val secondsLeft = countdownSeconds - it

            return@map if (secondsLeft > 0) {
                TickResult.Tick(secondsLeft)
            } else {
                TickResult.Finished
            }
        }

    sealed class TickResult {
        class Tick(val secondsLeft: Long) : TickResult()
        object Finished : TickResult()
    }
}

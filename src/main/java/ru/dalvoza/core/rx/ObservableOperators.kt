package ru.dalvoza.core.rx

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Spaces the items out by [delay]; the first item passes without a pause.
 */
fun <T : Any> Observable<T>.delayBeforeNext(delay: Long, unit: TimeUnit): Observable<T> {
    var nextDelay: Long = 0

    return concatMap { value ->
        val observable = Observable
            .timer(nextDelay.coerceAtLeast(0), unit)
            .map { value }
        // Set only after the first timer is built, so the first item waits 0. With a 100 ms delay
        // and three items arriving together, they emit at 0, 100 and 200 ms.
        nextDelay = delay
        observable
    }
}

package ru.dalvoza.presentation.base

import io.reactivex.rxjava3.core.Observable
import ru.dalvoza.presentation.base.Hidden as HiddenState

/**
 * Turns a hidden-state callback registration into an [Observable] of [HiddenState] events.
 */
fun toObservable(register: ((Boolean) -> Unit) -> Unit): Observable<HiddenState> =
    Observable.create { emitter ->
        val observer: (Boolean) -> Unit = { hidden -> emitter.onNext(HiddenState(hidden)) }
        // Each subscription registers its own observer, and events flow only once register has
        // run.
        register(observer)
    }

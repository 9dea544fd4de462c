package ru.dalvoza.presentation.base

import io.reactivex.ObservableEmitter

/**
 * Passes each hidden/shown change of a fragment on to [emitter] as a [Hidden] value.
 */
class HiddenObserver(private val emitter: ObservableEmitter<Hidden>) : (Boolean) -> Unit {
    override fun invoke(hidden: Boolean) {
        emitter.onNext(Hidden(hidden))
    }
}

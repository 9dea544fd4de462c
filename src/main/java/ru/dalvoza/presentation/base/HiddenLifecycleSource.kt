package ru.dalvoza.presentation.base

import ru.dalvoza.platform.gms.location.CancelAction

class HiddenLifecycleSource(
    private val observable: LifecycleObservable
) : B8.o_2<Hidden> {

    override fun a(emitter: B8.n_2<Hidden>) {
        val observer = HiddenObserver(emitter)
        val functionalObserver: FunctionalVisibilityListener = FunctionalVisibilityListener(observer)
        observable.addObserver(functionalObserver)

        // Passes observer itself, not the wrapper; a new wrapper around it equals the one added.
        emitter.d(CancelAction(1, observable, observer))
    }

}

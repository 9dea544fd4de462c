package ru.dalvoza.presentation.base

import ru.dalvoza.platform.gms.location.CancelAction

class HiddenLifecycleSource(
    private val observable: LifecycleObservable
) : io.reactivex.ObservableOnSubscribe<Hidden> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Hidden>) {
        val observer = HiddenObserver(emitter)
        val functionalObserver: FunctionalVisibilityListener = FunctionalVisibilityListener(observer)
        observable.addObserver(functionalObserver)

        // Passes observer itself, not the wrapper; a new wrapper around it equals the one added.
        emitter.setCancellable(CancelAction(1, observable, observer))
    }

}

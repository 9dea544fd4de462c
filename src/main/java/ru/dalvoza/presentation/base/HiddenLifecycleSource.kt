/*
 * Rx source that registers a visibility listener for each subscriber and unregisters it on
 * dispose.
 */
package ru.dalvoza.presentation.base


class HiddenLifecycleSource(
    private val observable: LifecycleObservable
) : io.reactivex.ObservableOnSubscribe<Hidden> {

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Hidden>) {
        val observer = HiddenObserver(emitter)
        val functionalObserver: FunctionalVisibilityListener = FunctionalVisibilityListener(observer)
        observable.addObserver(functionalObserver)

        // A new wrapper is built for removal; it equals the registered one because both wrap the
        // same observer.
        emitter.setCancellable { observable.removeObserver(FunctionalVisibilityListener(observer)) }
    }

}

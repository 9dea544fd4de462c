package ru.dalvoza.presentation.deliveries

class ListenerDisposable(val owner: DeliveryChangeNotificator, val listener: Function1<Int, Unit>) : io.reactivex.functions.Cancellable {
    override fun cancel() {
        // Lambdas compare by reference, so only this subscription's listener is removed.
        owner.listeners.remove(this.listener)
    }
}

package ru.dalvoza.presentation.deliveries

class ListenerDisposable(val owner: DeliveryChangeNotificator, val listener: Function1<Int, Unit>) : F8.e_2 {
    override fun cancel() {
        // Lambdas compare by reference, so only this subscription's listener is removed.
        owner.listeners.remove(this.listener)
    }
}

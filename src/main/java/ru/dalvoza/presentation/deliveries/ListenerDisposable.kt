/*
 * RxJava Cancellable that removes one listener from the notifier's listeners when the subscription
 * is disposed or cancelled.
 */
package ru.dalvoza.presentation.deliveries

import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier as DeliveryChangeNotificator

class ListenerDisposable(val owner: DeliveryChangeNotificator, val listener: Function1<Int, Unit>) : io.reactivex.functions.Cancellable {
    override fun cancel() {
        owner.listeners.remove(this.listener)
    }
}

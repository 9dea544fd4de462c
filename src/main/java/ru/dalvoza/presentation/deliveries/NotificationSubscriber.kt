/*
 * Turns the notifier's listener list into an Observable. Each subscription adds a listener that
 * forwards every notified Int to the emitter, and it is removed again on cancel.
 */
package ru.dalvoza.presentation.deliveries

import io.reactivex.ObservableEmitter
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier as DeliveryChangeNotificator
import io.reactivex.ObservableOnSubscribe

class NotificationSubscriber(val owner: DeliveryChangeNotificator) : ObservableOnSubscribe<Int> {
    override fun subscribe(emitter: ObservableEmitter<Int>) {
        val listener = { data: Int ->
            emitter.onNext(data)
        }
        owner.listeners.add(listener)
        emitter.setCancellable(ListenerDisposable(owner, listener))
    }
}

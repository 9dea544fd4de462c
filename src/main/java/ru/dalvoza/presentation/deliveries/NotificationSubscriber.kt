package ru.dalvoza.presentation.deliveries

import io.reactivex.ObservableEmitter as n_2
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier as DeliveryChangeNotificator
import io.reactivex.ObservableOnSubscribe as o_2

class NotificationSubscriber(val owner: DeliveryChangeNotificator) : o_2<Int> {
    /**
     * Each subscription registers its own lambda, which its disposable later removes.
     */
    override fun subscribe(emitter: n_2<Int>) {
        val listener = { data: Int ->
            emitter.onNext(data)
        }
        owner.listeners.add(listener)
        emitter.setCancellable(ListenerDisposable(owner, listener))
    }
}

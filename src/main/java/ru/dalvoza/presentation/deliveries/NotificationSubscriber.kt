package ru.dalvoza.presentation.deliveries

import B8.n_2
import B8.o_2

class NotificationSubscriber(val owner: DeliveryChangeNotificator) : o_2<Int> {
    /**
     * Each subscription registers its own lambda, which its disposable later removes.
     */
    override fun a(emitter: n_2<Int>) {
        val listener = { data: Int ->
            emitter.e(data)
        }
        owner.listeners.add(listener)
        emitter.d(ListenerDisposable(owner, listener))
    }
}

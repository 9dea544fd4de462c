/*
 * Turns the repository's product id listeners into an Rx stream of changed product ids.
 */
package ru.dalvoza.data.check

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ru.dalvoza.data.auth.employee.ListenerRemover

class ObserveSizeQuantitiesSource(
    val repository: CheckRepository
) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val listener = { productId: String ->
            emitter.onNext(productId)
        }

        repository.listeners.add(listener)
        // Each subscription adds its own listener, which emits every id it is given. On cancel,
        // ListenerRemover receives that listener.
        emitter.setCancellable(ListenerRemover(repository, listener, 1))
    }
}

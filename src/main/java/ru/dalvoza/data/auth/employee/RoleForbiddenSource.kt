/*
 * Bridges the repository's listener list to an Observable. Each subscription adds a listener that
 * emits Unit, and cancellation runs ListenerRemover with the repository and that same listener.
 */
package ru.dalvoza.data.auth.employee

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class RoleForbiddenSource(private val repository: EmployeeAuthRepository) : ObservableOnSubscribe<Unit> {
    override fun subscribe(emitter: ObservableEmitter<Unit>) {
        val listener: () -> Unit = { emitter.onNext(Unit) }
        repository.regionListeners.add(listener)
        emitter.setCancellable(ListenerRemover(repository, listener, 0))
    }
}

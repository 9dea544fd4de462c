package ru.dalvoza.data.auth.employee

import ru.dalvoza.data.check.CheckRepository

// kind 0 removes the listener from an employee auth repository, any other kind from a check repository
class ListenerRemover(private val provider: Any, private val listener: Function<*>, private val kind: Int) : io.reactivex.functions.Cancellable {
    override fun cancel() {
        // Each kind casts provider without a check, so a mismatched kind throws
        // ClassCastException.
        when (kind) {
            0 -> (provider as EmployeeAuthRepository).regionListeners.remove(listener)
            else -> (provider as CheckRepository).listeners.remove(listener)
        }
    }
}

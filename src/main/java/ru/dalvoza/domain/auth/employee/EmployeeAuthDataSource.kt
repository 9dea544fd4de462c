package ru.dalvoza.domain.auth.employee

import io.reactivex.internal.operators.observable.ObservableDebounceTimed
import ru.dalvoza.domain.auth.AuthDataSource

interface EmployeeAuthDataSource : AuthDataSource {
    /**
     * Returns the concrete RxJava timed-debounce operator rather than a plain Observable.
     */
    fun observeSession(): ObservableDebounceTimed<*>
}

package ru.dalvoza.domain.auth

import androidx.datastore.preferences.protobuf.f_2
import io.reactivex.Observable
import ru.dalvoza.domain.NoParams

class ObserveAuthUseCase(
    val authDataSource: AuthDataSource,
) : f_2<NoParams, Boolean>(0) {
    /**
     * Returns the data source's stream unchanged; params carry nothing.
     */
    override fun c(params: NoParams): Observable<Boolean> {
        return authDataSource.observeAuthState()
    }
}

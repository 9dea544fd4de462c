/*
 * Use case with NoParams that hands back the AuthDataSource sign-in state stream as it is.
 */
package ru.dalvoza.domain.auth

import usecase.UseCase
import io.reactivex.Observable
import ru.dalvoza.domain.NoParams

class ObserveAuthUseCase(
    val authDataSource: AuthDataSource,
) : UseCase<NoParams, Observable<Boolean>>(0) {
    override fun execute(params: NoParams): Observable<Boolean> {
        return authDataSource.observeAuthState()
    }
}

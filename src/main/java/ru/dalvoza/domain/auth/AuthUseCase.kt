/*
 * Exposes the company from AuthDataSource as a Single, through execute and buildSingle, and to
 * coroutine callers by awaiting that same Single in invoke.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Single
import ru.dalvoza.domain.NoParams
import kotlinx.coroutines.rx2.await
import usecase.UseCase

class AuthUseCase(
    val authDataSource: AuthDataSource
) : UseCase<NoParams, Single<Company>>(0) {
    override fun execute(params: NoParams): Single<Company> = authDataSource.getUserSingle()

    /** The current company (as the coroutine callers read it). */
    suspend operator fun invoke(): Company = authDataSource.getUserSingle().await()

    fun buildSingle(params: Any): Any {
        // Throws ClassCastException unless params is NoParams.
        params as NoParams
        return authDataSource.getUserSingle()
    }
}

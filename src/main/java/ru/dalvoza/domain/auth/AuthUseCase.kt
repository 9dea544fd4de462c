package ru.dalvoza.domain.auth

import io.reactivex.Single as s_2
import ru.dalvoza.domain.NoParams
import usecase.UseCase

class AuthUseCase(
    val authDataSource: AuthDataSource
) : UseCase<NoParams, s_2<Company>>(0) {
    override fun execute(params: NoParams): s_2<Company> = authDataSource.getUserSingle()

    /**
     * The cast throws ClassCastException when params is not NoParams.
     */
    fun buildSingle(params: Any): Any {
        params as NoParams
        return authDataSource.getUserSingle()
    }
}

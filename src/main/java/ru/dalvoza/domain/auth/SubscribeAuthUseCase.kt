/*
 * Use case that passes Params.force straight to AuthDataSource.observeUserData. The force flag
 * decides whether a current region is emitted while none is chosen.
 */
package ru.dalvoza.domain.auth

import usecase.UseCase
import io.reactivex.Observable

class SubscribeAuthUseCase(
    val authDataSource : AuthDataSource,
) : UseCase<SubscribeAuthUseCase.Params, Observable<RegionChange>>(0) {

    class Params(val force : Boolean)

    override fun execute(params: Params): Observable<RegionChange> {
        val force = params.force
        return authDataSource.observeUserData(force)
    }


}

package ru.dalvoza.domain.auth

import androidx.datastore.preferences.protobuf.f_2
import io.reactivex.Observable

class SubscribeAuthUseCase(
    val authDataSource : AuthDataSource,
) : f_2<SubscribeAuthUseCase.Params, RegionChange>(0) {

    class Params(val force : Boolean)

    /**
     * The force flag goes to observeUserData unchanged.
     */
    override fun c(params: Params): Observable<RegionChange> {
        val force = params.force
        return authDataSource.observeUserData(force)
    }


}

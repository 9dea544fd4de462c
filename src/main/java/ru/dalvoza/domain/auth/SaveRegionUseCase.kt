/*
 * Use case whose Completable is lazy: RegionSaveAction saves the region only on subscribe, and
 * again on each new subscription.
 */
package ru.dalvoza.domain.auth

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase

class SaveRegionUseCase(
    val authDataSource : AuthDataSource,
) : UseCase<SaveRegionUseCase.Params>() {

    class Params(val region : Region)

    override fun execute(params: Params): Completable {
        return Completable.fromAction(RegionSaveAction(this, params))
    }
}

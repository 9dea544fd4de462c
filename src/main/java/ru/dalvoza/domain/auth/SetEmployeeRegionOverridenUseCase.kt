package ru.dalvoza.domain.auth

import io.reactivex.Completable
import ru.dalvoza.domain.UseCase

/**
 * Remembers whether the customer's region was chosen by hand instead of the employee's shop's
 * region; while it is, a sign-in leaves the chosen region as it is (SetCustomerRegion).
 */
class SetEmployeeRegionOverridenUseCase(
    private val authDataSource: AuthDataSource,
) : UseCase<SetEmployeeRegionOverridenUseCase.Params>() {

    class Params(val overriden: Boolean)

    override fun execute(params: Params): Completable = authDataSource.setRegionOverriden(params.overriden)
}

/*
 * Copies the employee shop's region into the customer region, unless an employee region override
 * is active, in which case it completes without saving.
 */
package ru.dalvoza.domain.auth.employee.seller

import io.reactivex.Completable
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.EmployeeRegionOverride

class SetCustomerRegion(
    private val customerAuthDataSource: AuthDataSource,
    private val getEmployeeShopRegion: GetEmployeeShopRegion,
    private val isEmployeeRegionOverriden: EmployeeRegionOverride
) :
    UseCase<NoParams>() {

    override fun execute(params: NoParams) = setRegion(params)

    /**
     * Inside the lambda, isEmployeeRegionOverriden is the emitted Boolean and no longer the
     * use-case field of the same name.
     */
    private fun setRegion(params: NoParams): Completable =
        isEmployeeRegionOverriden.execute(NoParams).flatMapCompletable setRegion@{ isEmployeeRegionOverriden ->
            if (isEmployeeRegionOverriden) {
                return@setRegion Completable.complete()
            }

            // When the region Maybe completes empty, doOnSuccess is skipped and nothing is saved;
            // ignoreElement turns both outcomes into plain completion.
            return@setRegion getEmployeeShopRegion
                .execute(params)
                .doOnSuccess { region ->
                    customerAuthDataSource.saveRegion(region)
                }
                .ignoreElement()
        }

}

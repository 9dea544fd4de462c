/*
 * Loads the shops linked to an employee, shows them on the main scheduler, then switches back to
 * the io scheduler and emits the same employee so the profile chain can continue.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter
import io.reactivex.Single
import app.shops.LoadShopsUseCase
import ru.dalvoza.domain.profile.employee.Employee

internal class LoadEmployeeShopsFunction(
    private val presenter: ProfilePresenter
) : (Employee) -> Single<Employee> {

    override fun invoke(employee: Employee): Single<Employee> {
        // Joins the additional shop ids with the current one when it is not null; toSet drops
        // duplicates, so [a, b] plus current b gives {a, b}.
        val shopUids = (employee.additionalShopIds + listOfNotNull(employee.currentShopId)).toSet()
        return when {
            // With no shop ids, the shop request is skipped and the employee passes straight
            // through.
            shopUids.isEmpty() -> Single.just(employee)
            else -> {
                (presenter.getShops.execute(LoadShopsUseCase.Params(shopUids)) as Single<List<*>>)
                    .observeOn(presenter.schedulers.mainScheduler)
                    .doOnSuccess(ShowShopsFunction(presenter.view))
                    .observeOn(presenter.schedulers.ioScheduler)
                    .map(ReturnEmployeeOnShopsAction(employee))
            }
        }
    }
}

/*
 * Loads the profile navigation groups for an employee, renders them on the main scheduler and then
 * re-emits the employee so the profile chain continues.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter
import io.reactivex.Single
import ru.dalvoza.domain.profile.employee.Employee

internal class NavigationGroupsLoadAction(
    private val presenter: ProfilePresenter
) : (Employee) -> Single<Employee> {
    /**
     * This never fails: a load error sets the pelnelin button, then the original employee is
     * emitted.
     */
    override fun invoke(employee: Employee): Single<Employee> {
        return presenter.run {
            // doOnError comes after doOnSuccess and map, so it also sees an exception thrown while
            // rendering the groups, and it runs before onErrorReturn swallows the error.
            getEmployeeProfileNavigationGroup.profileDataSource.getNavigationGroups()
                .observeOn(schedulers.mainScheduler)
                .doOnSuccess(NavigationGroupsItemMapper(this, employee))
                .map(ReturnEmployeeAction(employee))
                .doOnError(PelnelinButtonVisibilityAction(this, employee))
                .onErrorReturn { employee }
        }
    }
}

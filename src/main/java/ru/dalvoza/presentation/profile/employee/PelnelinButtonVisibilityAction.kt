package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.presentation.profile.employee.EmployeeProfilePresenter as ProfilePresenter
import ru.dalvoza.domain.profile.employee.Employee

internal class PelnelinButtonVisibilityAction(
    private val presenter: ProfilePresenter,
    private val employee: Employee
) : (Throwable) -> Unit {
    /**
     * Runs when navigation groups fail to load: the error is ignored, and the button follows the
     * pelnelin menu entry's device-and-role rule.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") e: Throwable) =
        presenter.run {
            val isPelnelinAvailableFor2Can =
                presenter.doesDeviceSupport2CanPelneLin.get()
            val hasSellerOrCourierRole =
                this@PelnelinButtonVisibilityAction.employee.roles.let {
                    it.contains(Employee.Role.COURIER) ||
                            it.contains(Employee.Role.SELLER)
                }
            view.setRegisterPelnelinButtonVisible(
                isPelnelinAvailableFor2Can && hasSellerOrCourierRole
            )
        }
}

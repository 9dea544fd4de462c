/*
 * Once an employee is found for the entered code, hands the view a CourierTaskArgs that pairs that
 * employee with the presenter's current task, passing true along with it.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import ru.dalvoza.domain.profile.employee.Employee

class OnCodeEnteredEmployee(private val presenter: DeliveryIssuingCourierScannerPresenter) : (Employee) -> Unit {

    override fun invoke(employee: Employee) {
        presenter.view.returnResult(
            DeliveryCompaniesScreens.CourierTaskArgs(
                courier = employee,
                task = presenter.task
            ), true
        )
    }
}

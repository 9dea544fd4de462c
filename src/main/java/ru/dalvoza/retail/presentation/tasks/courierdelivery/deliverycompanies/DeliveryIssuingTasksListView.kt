/*
 * Screen contract for the delivery issuing tasks list: loading, content, empty and error states,
 * the rows, and the three screens a row click can open.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import delivery.DeliveryIssuingTask
import delivery.DeliveryMethod
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.presentation.base.BaseView

interface DeliveryIssuingTasksListView : BaseView {

    fun showEmptyState()

    fun setDeliveryCompanies(companies: List<DeliveryIssuingTaskViewModel>)

    fun showRegistryTask(code: String, method: DeliveryMethod)

    fun openIssuingTask(task: DeliveryIssuingTask)

    /**
     * courier is null when the scanner is opened from a list row.
     */
    fun openCourierScanner(courier: Employee?, task: DeliveryIssuingTask)

    fun hideEmptyState()

    fun showLoading()

    fun showContent()

    fun showError(cause: Throwable)
}

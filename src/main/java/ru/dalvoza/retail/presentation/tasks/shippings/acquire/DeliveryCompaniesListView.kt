/*
 * Calls the delivery-companies presenter makes on its screen: one shows the type list, and two
 * navigate onward.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire

import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.presentation.base.BaseView

interface DeliveryCompaniesListView: BaseView {
    fun setDeliveryCompanies(deliveryCompanyTypes: List<DeliveryCompanyType>)
    fun openCourierScanner()
    /**
     * A null employee means no courier was scanned, as for self delivery.
     */
    fun openRegistries(employee: Employee?, deliveryCompanyType: DeliveryCompanyType)
}

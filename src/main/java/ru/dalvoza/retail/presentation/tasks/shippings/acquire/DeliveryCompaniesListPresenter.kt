/*
 * Shows the two delivery types and routes the choice. Self delivery opens the registries with no
 * courier. Courier delivery first opens a scanner, and its result comes back through
 * onCourierScanned, which then opens the courier registries.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire

import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.DeliveryCompanyType.CourierDelivery
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.DeliveryCompanyType.SelfDelivery

class DeliveryCompaniesListPresenter : BasePresenter2<DeliveryCompaniesListView>() {
    override fun start() {
        view.setDeliveryCompanies(
            deliveryCompanyTypes = listOf(SelfDelivery, CourierDelivery)
        )
    }

    fun onDeliveryCompanyTypeClick(type: DeliveryCompanyType) {
        when (type) {
            CourierDelivery -> view.openCourierScanner()
            // Null courier, because self delivery has no scanned employee to pass on.
            SelfDelivery -> view.openRegistries(null, SelfDelivery)
        }
    }

    // A scanned courier opens the registries for courier delivery
    fun onCourierScanned(courier: Employee) {
        view.openRegistries(courier, CourierDelivery)
    }
}

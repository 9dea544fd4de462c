package containerview

import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.DeliveryIssuingTaskViewModel

/** Takes the delivery companies (issuing tasks) that the list shows. */
interface DeliveryCompaniesSetter {
    fun setDeliveryCompanies(companies: List<DeliveryIssuingTaskViewModel>)
}

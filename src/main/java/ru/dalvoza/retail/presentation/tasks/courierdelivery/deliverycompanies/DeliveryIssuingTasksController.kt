/*
 * Turns the list of issuing tasks into Epoxy rows, one DeliveryIssuingTaskModel per item in list
 * order; an empty list leaves the view empty.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import com.airbnb.epoxy.TypedEpoxyController

/**
 * Контроллер для отображения заданий на
 * выдачу заказов.
 */
class DeliveryIssuingTasksController : TypedEpoxyController<List<DeliveryIssuingTaskViewModel>>() {

    override fun buildModels(data: List<DeliveryIssuingTaskViewModel>) {
        data.forEach { issuingTask ->
            DeliveryIssuingTaskModel(issuingTask).addTo(this)
        }
    }
}

package ru.dalvoza.data.task.courierdelivery

import app.delivery.DeliveryIssuingTaskResponse
import app.delivery.toDeliveryMethod
import delivery.DeliveryIssuingTask
import delivery.DeliveryLookup
import delivery.RegistryId
import ru.dalvoza.domain.shop.ShortShop

/**
 * Maps each task and reduces its outlet to a short shop (its id and external code).
 */
internal object DeliveryIssuingTasksMapper : Function1<List<DeliveryIssuingTaskResponse>, List<DeliveryIssuingTask>> {

    /**
     * Tasks keep their order. A missing seller store, registry or shipping becomes null rather
     * than an error, and count is copied as is; a missing external code becomes an empty string.
     */
    override fun invoke(tasks: List<DeliveryIssuingTaskResponse>): List<DeliveryIssuingTask> =
        tasks.map { task ->
            DeliveryIssuingTask(
                deliveryMethod = task.deliveryMethod.toDeliveryMethod(),
                deliveriesAmount = task.count,
                shop = ShortShop(id = task.outlet.id, code = task.outlet.extId.orEmpty()),
                sellerStore = task.sellerStore,
                registryId = task.registry?.id?.let { RegistryId(it) },
                shipping = task.shipping?.let { shipping ->
                    DeliveryLookup(
                        shipping.id,
                        shipping.number
                    )
                }
            )
        }
}

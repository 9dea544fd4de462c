package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import android.content.Context
import message.DeliveryMessage
import ru.dalvoza.presentation.base.StringResolver
import ru.dalvoza.retail.R

/**
 * Resolves strings through the given context and adds one fixed style message.
 */
class IssuingDeliveryView(context: Context) : StringResolver(context) {
    val style = DeliveryMessage.ResourceMessage(R.style.OrderCounters)

    /** Shown when every delivery is scanned (or there are none): the registry photo comes next. */
    val registerPhotoMessage = DeliveryMessage.ResourceMessage(R.string.courier_delivery_issuing_registry_photo)
}

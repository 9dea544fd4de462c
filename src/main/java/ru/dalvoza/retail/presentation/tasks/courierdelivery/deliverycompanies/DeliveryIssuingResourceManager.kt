package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import android.content.Context
import message.DeliveryMessage
import ru.dalvoza.presentation.base.StringResolver
import ru.dalvoza.retail.R

/**
 * Courier scanner texts: a title, a full hint on start, and a shorter hint after a failed lookup.
 */
class DeliveryIssuingResourceManager(context: Context) : StringResolver(context) {

    val titleResource = DeliveryMessage.ResourceMessage(R.string.scanner_title_courier)

    val hintResource = DeliveryMessage.ResourceMessage(R.string.scanner_hint_employee)

    val messageResource = DeliveryMessage.ResourceMessage(R.string.scanner_hint_employee_smaller)

    /** No employee has the scanned badge: the shorter hint asks for a badge again. */
    val notFound = messageResource
}

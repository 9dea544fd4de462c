/*
 * Wraps string resource ids as delivery messages for the code search scanner. titleText and
 * hintText refer to the same resource, and errors have their own text.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import android.content.Context
import message.DeliveryMessage
import ru.dalvoza.presentation.base.StringResolver
import ru.dalvoza.retail.R

internal class OrderItemSearchResources(context: Context) : StringResolver(context) {
    public val titleText = DeliveryMessage.ResourceMessage(R.string.co_task_search_scan_hint)
    public val hintText = DeliveryMessage.ResourceMessage(R.string.co_task_search_scan_hint)
    public val notFoundText = DeliveryMessage.ResourceMessage(R.string.co_task_search_not_found)
    public val errorText = DeliveryMessage.ResourceMessage(R.string.co_task_search_error)
}

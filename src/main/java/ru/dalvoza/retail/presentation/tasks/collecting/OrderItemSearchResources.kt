package ru.dalvoza.retail.presentation.tasks.collecting

import android.content.Context
import message.DeliveryMessage
import ru.dalvoza.presentation.base.StringResolver

/**
 * Text resources for the order item search scanner. titleText and hintText point to the same
 * string.
 */
internal class OrderItemSearchResources(context: Context) : StringResolver(context) {
    public val titleText = DeliveryMessage.ResourceMessage(2131952619)
    public val hintText = DeliveryMessage.ResourceMessage(2131952619)
    public val notFoundText = DeliveryMessage.ResourceMessage(2131952620)
    public val errorText = DeliveryMessage.ResourceMessage(2131952621)
}

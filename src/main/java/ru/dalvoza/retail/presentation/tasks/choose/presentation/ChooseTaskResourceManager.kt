/*
 * Maps each task route type to the string resource of its title. The id is wrapped in a
 * DeliveryMessage.ResourceMessage instead of being resolved to text here.
 */
package ru.dalvoza.retail.presentation.tasks.choose.presentation

import android.content.Context
import message.DeliveryMessage
import ru.dalvoza.presentation.base.StringResolver
import ru.dalvoza.retail.R

class ChooseTaskResourceManager(context: Context) : StringResolver(context) {
    // Values are string resource ids of the task titles
    fun titleFor(taskRouteType: ChooseTaskType): DeliveryMessage.ResourceMessage {
        // This when is used as an expression and has no else branch, so adding a new
        // ChooseTaskType subtype stops compiling until it gets a title here. Collect and Pack
        // share the collect title, while their counts in the store differ.
        val titleRes = when (taskRouteType) {
            is ChooseTaskType.Collect, is ChooseTaskType.Pack -> R.string.choose_task_title_collect
            is ChooseTaskType.Returns -> R.string.choose_task_title_returns

            is ChooseTaskType.Uncollect -> R.string.choose_task_title_uncollect
            is ChooseTaskType.PackagesAcquiring -> R.string.choose_task_title_packages_acquiring
            is ChooseTaskType.ShippingUnpack -> R.string.choose_task_title_shipping_unpack

            is ChooseTaskType.Deliver -> R.string.choose_task_title_deliver
            is ChooseTaskType.Pickup -> R.string.choose_task_title_pickup
            is ChooseTaskType.CourierDeliveries -> R.string.choose_task_title_courier_deliveries
            is ChooseTaskType.CourierShipments -> R.string.choose_task_title_courier_shipments
        }
        // Only the resource id is returned, so the text is looked up wherever the message is
        // shown.
        return DeliveryMessage.ResourceMessage(titleRes)
    }
}

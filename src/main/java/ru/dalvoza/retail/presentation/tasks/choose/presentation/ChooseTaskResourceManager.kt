package ru.dalvoza.retail.presentation.tasks.choose.presentation

import android.content.Context
import message.DeliveryMessage
import ru.dalvoza.presentation.base.StringResolver

class ChooseTaskResourceManager(context: Context) : StringResolver(context) {
    // Values are string resource ids of the task titles
    fun titleFor(taskRouteType: ChooseTaskType): DeliveryMessage.ResourceMessage {
        // Collect and Pack share one title. The when has no else branch, so every new
        // ChooseTaskType must get a branch here before it compiles.
        val titleRes = when (taskRouteType) {
            is ChooseTaskType.Collect, is ChooseTaskType.Pack -> 2131953502
            is ChooseTaskType.Returns -> 2131952727

            is ChooseTaskType.Uncollect -> 2131953093
            is ChooseTaskType.PackagesAcquiring -> 2131953250
            is ChooseTaskType.ShippingUnpack -> 2131953271

            is ChooseTaskType.Deliver -> 2131953492
            is ChooseTaskType.Pickup -> 2131953488
            is ChooseTaskType.CourierDeliveries -> 2131953487
            is ChooseTaskType.CourierShipments -> 2131953489
        }
        return DeliveryMessage.ResourceMessage(titleRes)
    }
}

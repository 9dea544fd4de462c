package ru.dalvoza.domain.delivery

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.task.CancelReason

/**
 * The order a delivery carries: its number and state, the shop it is picked up from
 * ([pickupShop], a shop id) and its recipient.
 */
@Parcelize
data class DeliveryOrder(
    val id: String,
    val number: String,
    val state: State,
    val cancelReason: CancelReason?,
    val cancelComment: String,
    val pickupShop: String,
    val recipientName: String,
    val recipientEmail: String,
    val recipientPhone: String,
) : Parcelable {
    enum class State {
        READY,
        CANCELED,
        DONE,
    }
}

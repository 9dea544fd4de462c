package ru.dalvoza.domain.delivery

import android.os.Parcelable
import app.delivery3.PickupPoint
import billing.PaymentMethodDetails
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.shop.Shop

/**
 * A delivery of an [order] by courier or to a pickup point: where it goes ([pickupPoint]), from
 * which [shop], its products, how it can be paid ([paymentOptions], [total] in all, [pay] still
 * to pay) and what the courier may do with it ([availableActions]).
 */
@Parcelize
data class Delivery(
    val id: String,
    val state: State,
    val order: DeliveryOrder,
    val pickupPoint: PickupPoint,
    val courierComment: String,
    val shop: Shop,
    val childDeliveryId: String?,
    val orderProducts: List<OrderProduct>,
    val paymentOptions: List<PaymentMethodDetails>,
    val total: Double,
    val pay: Double,
    val availableActions: List<Action>,
) : Parcelable {
    enum class State {
        READY,
        PICKUP,
        DELIVERED,
        CANCELED,
        REJECTED,
    }

    enum class Action {
        DELIVER,
        PAY,
        CANCEL,
    }
}

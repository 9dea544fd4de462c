/*
 * Builds the domain Delivery from a DeliveryDto. State strings are matched case-insensitively,
 * missing or unparsable values get empty or zero defaults, and nested order, address, products,
 * payment options and allowed actions are mapped one by one. The dto's lateinit fields id, state,
 * order and shop are read here, so a payload without them throws.
 */
package app.delivery.dto

import app.address.AddressDetails as Address
import app.delivery3.PickupPoint
import app.geo.GeoPoint
import ru.dalvoza.data.order.AuthWithOrderIdUseCase
import ru.dalvoza.data.shop.MetroStationMapper
import ru.dalvoza.data.shop.ShopMapper
import ru.dalvoza.data.task.toCancelReason
import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.domain.delivery.DeliveryOrder

internal fun DeliveryDto.toDelivery(): Delivery {
    // Any state other than the five listed, such as "assigned", maps to REJECTED.
    val state = when {
        state.equals("READY", ignoreCase = true) -> Delivery.State.READY
        state.equals("PICKUP", ignoreCase = true) -> Delivery.State.PICKUP
        state.equals("CANCELED", ignoreCase = true) -> Delivery.State.CANCELED
        state.equals("REJECTED", ignoreCase = true) -> Delivery.State.REJECTED
        state.equals("DELIVERED", ignoreCase = true) -> Delivery.State.DELIVERED
        else -> Delivery.State.REJECTED
    }

    // Order states other than READY and DONE, unknown ones included, map to CANCELED.
    val orderState = when {
        order.state.equals("READY", ignoreCase = true) -> DeliveryOrder.State.READY
        order.state.equals("CANCELED", ignoreCase = true) -> DeliveryOrder.State.CANCELED
        order.state.equals("DONE", ignoreCase = true) -> DeliveryOrder.State.DONE
        else -> DeliveryOrder.State.CANCELED
    }

    // This local shadows the dto's order property, so the order reads inside the constructor call
    // still refer to the dto's OrderDto.
    val order = DeliveryOrder(
        id = order.id,
        number = order.number,
        state = orderState,
        cancelReason = order.cancelReason?.let { it.toCancelReason() },
        cancelComment = order.cancelComment ?: "",
        pickupShop = order.pickupShop,
        recipientName = order.recipientName ?: "",
        recipientEmail = order.recipientEmail ?: "",
        recipientPhone = order.recipientPhone ?: ""
    )

    // A missing address yields a point with an empty address, coordinates (0.0, 0.0), no metro and
    // empty details. A latitude of "abc" also becomes 0.0.
    val pickupPoint = deliveryAddress?.let {
        PickupPoint(
            address = it.address ?: "",
            location = GeoPoint(
                it.latitude?.toDoubleOrNull() ?: 0.0,
                it.longitude?.toDoubleOrNull() ?: 0.0
            ),
            metro = it.metro?.map { MetroStationMapper.toDomain(it) } ?: emptyList(),
            details = it.details?.toAddress() ?: Address("", "", "", "")
        )
    } ?: PickupPoint("", GeoPoint(0.0, 0.0), emptyList(), Address("", "", "", ""))

    val products = products?.map { it.toOrderProduct() } ?: emptyList()
    // The nullable list is passed as is, so handling a null list is left to toPaymentOptions.
    val paymentOptions = AuthWithOrderIdUseCase.toPaymentOptions(availablePaymentOptions)
    // For example, "1250.50" becomes 1250.5, and null or "n/a" becomes 0.0.
    val total = total?.toDoubleOrNull() ?: 0.0
    val pay = pay?.toDoubleOrNull() ?: 0.0

    // Unknown action names are skipped
    val actions = actions?.mapNotNull {
        // Matching ignores case, so ["deliver", "REFUND"] yields [DELIVER].
        when {
            it.equals("DELIVER", ignoreCase = true) -> Delivery.Action.DELIVER
            it.equals("PAY", ignoreCase = true) -> Delivery.Action.PAY
            it.equals("CANCEL", ignoreCase = true) -> Delivery.Action.CANCEL
            else -> null
        }
    } ?: emptyList()

    return Delivery(
        id = id,
        state = state,
        order = order,
        pickupPoint = pickupPoint,
        courierComment = comment ?: "",
        shop = ShopMapper.toShop(shop),
        childDeliveryId = childDeliveryId,
        orderProducts = products,
        paymentOptions = paymentOptions,
        total = total,
        pay = pay,
        availableActions = actions
    )
}

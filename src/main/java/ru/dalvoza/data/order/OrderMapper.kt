package ru.dalvoza.data.order

import app.address.AddressDetails
import app.delivery3.DeliveryAddress
import app.delivery.dto.toAddress
import app.geo.GeoPoint
import app.delivery3.PickupPoint
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.data.cart.OrderPaymentTypeResponse
import ru.dalvoza.data.shop.MetroStationMapper
import ru.dalvoza.domain.order.Address
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderPaymentType
import ru.dalvoza.domain.order.Recipient
import ru.dalvoza.domain.auth.employee.seller.EmployeeHasNoTwoCanCredentials
import ru.dalvoza.domain.order.Credentials
import ru.dalvoza.domain.order.Money
import ru.dalvoza.domain.order.PaymentRequest

/**
 * withCoordinates decides whether the pickup point keeps its latitude and longitude, and
 * isPriceWithDiscount picks deliveryPrice over deliveryPriceRaw. For example, with deliveryPrice
 * "150" and deliveryPriceRaw "200", true gives 150.0 and false gives 200.0.
 */
fun OrderResponse.toOrder(
    withCoordinates: Boolean,
    isPriceWithDiscount: Boolean
): Order {
    // createdAt, and updatedAt when present, must be ISO date-times with an offset, or parsing
    // throws; the offset is dropped and the wall-clock time kept. State codes compare
    // case-insensitively, and an unknown or null state becomes REJECTED. DeliveryType.parse must
    // return a value, since a null fails the !! check and the whole mapping throws.
    return Order(
        id = id,
        number = number,
        createdAt = DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(createdAt, OffsetDateTime::from).toLocalDateTime(),
        updatedAt = updatedAt?.let { DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(it, OffsetDateTime::from).toLocalDateTime() },
        recipient = Recipient(
            name = recipientName.orEmpty(),
            phone = recipientPhone.orEmpty(),
            email = recipientEmail.orEmpty(),
        ),
        // The shop may come either as a bare id or as an object holding the id
        shopId = when (val transactionData = transaction) {
            // Null gives no shop id, and a primitive is read as text. An object must hold a
            // primitive "id", otherwise the call throws and toOrder fails. Any other element, such
            // as an array, gives null.
            null -> null
            is JsonPrimitive -> transactionData.asString
            is JsonObject -> transactionData["id"].asJsonPrimitive.asString
            else -> null
        },
        shop = null,
        items = items.map {
            // Every item maps through toOrderItem, keeping the response's order.
            it.toOrderItem()
        },
        state = when {
            "new".equals(state, ignoreCase = true) -> Order.State.NEW
            "expired".equals(state, ignoreCase = true) -> Order.State.EXPIRED
            "collected".equals(state, ignoreCase = true) -> Order.State.COLLECTED
            "collecting".equals(state, ignoreCase = true) -> Order.State.COLLECTING
            "shipping".equals(state, ignoreCase = true) -> Order.State.SHIPPING
            "ready".equals(state, ignoreCase = true) -> Order.State.READY
            "canceled".equals(state, ignoreCase = true) -> Order.State.CANCELED
            "rejected".equals(state, ignoreCase = true) -> Order.State.REJECTED
            "done".equals(state, ignoreCase = true) -> Order.State.DONE
            else -> Order.State.REJECTED
        },
        delivery = DeliveryType.parse(type = deliveryType)!!,
        customerComment = customerComment.orEmpty(),
        deliveryAddress = DeliveryAddress(
            address = Address(
                name = deliveryAddress.orEmpty()
            ),
            details = deliveryAddressDetails?.toAddress() ?: AddressDetails(
                apartment = "",
                floor = "",
                intercom = "",
                entrance = "",
            )
        ),
        actions = actions.orEmpty().mapNotNull {
            // Action codes compare case-insensitively, and the final set removes duplicates, so
            // ["pay", "PAY"] yields just PAY.
            when {
                "pay".equals(it, ignoreCase = true) -> Order.Action.PAY
                "pay_cash".equals(it, ignoreCase = true) -> Order.Action.PAY_CASH
                "cancel".equals(it, ignoreCase = true) -> Order.Action.CANCEL
                "deliver".equals(it, ignoreCase = true) -> Order.Action.DELIVER
                "prolong".equals(it, ignoreCase = true) -> Order.Action.PROLONG
                "change_address".equals(it, ignoreCase = true) -> Order.Action.CHANGE_ADDRESS
                "change_recipient".equals(it, ignoreCase = true) -> Order.Action.CHANGE_RECIPIENT
                "set_items".equals(it, ignoreCase = true) -> Order.Action.SET_ITEMS
                else -> {
                    // Unknown codes are dropped rather than failing the whole order.
                    null
                }
            }
        }.toSet(),
        paymentType = when (OrderPaymentTypeResponse.values().firstOrNull { it.value.equals(paymentType, ignoreCase = true) }) {
            // The payment type text is matched case-insensitively against each
            // OrderPaymentTypeResponse value. A null or unmatched text, or a matched constant not
            // listed below, gives a null paymentType.
            OrderPaymentTypeResponse.CASH -> OrderPaymentType.CASH
            OrderPaymentTypeResponse.CARD -> OrderPaymentType.CARD
            OrderPaymentTypeResponse.CARD_OFFLINE_B2C -> OrderPaymentType.CARD_2CAN
            else -> null
        },
        transaction = barcodes.orEmpty(),
        pickupPoint = when {
            // Both branches build the same point and differ only in its location; an absent pickup
            // point yields null either way.
            withCoordinates -> {
                // Any exception while mapping the pickup point leaves pickupPoint null and the
                // order still maps.
                runCatching {
                    pickupPoint?.let {
                        PickupPoint(
                            address = it.address,
                            location = GeoPoint(
                                latitude = it.latitude,
                                longitude = it.longitude,
                            ),
                            metro = it.metroStations.map(MetroStationMapper::toDomain),
                            details = AddressDetails("", "", "", ""),
                        )
                    }
                }.getOrNull()
            }
            else -> {
                runCatching {
                    // Same rule here; without coordinates the location is 0, 0.
                    pickupPoint?.let {
                        PickupPoint(
                            address = it.address,
                            location = GeoPoint(0.0, 0.0),
                            metro = it.metroStations.map(MetroStationMapper::toDomain),
                            details = AddressDetails("", "", "", ""),
                        )
                    }
                }.getOrNull()
            }
        },
        totalPrice = totalPrice?.toDouble() ?: 0.0,
        deliveryPrice = when {
            isPriceWithDiscount -> deliveryPrice
            else -> deliveryPriceRaw
        }?.toDoubleOrNull() ?: 0.0,
        discountAmount = discountAmount?.toDoubleOrNull() ?: 0.0,
        shopName = shopName,
        shopAddress = shopAddress.orEmpty(),
        shopPhone = shopPhone.orEmpty(),
        shopEmail = shopEmail.orEmpty(),
        deliveryDate = deliveryDate?.let(::parseDeliveryDate),
    )
}

/**
 * The delivery date as the back end writes it: an ISO date-time with or without offset (the
 * wall-clock time is kept), or a bare ISO date (start of that day); null when it doesn't parse.
 */
private fun parseDeliveryDate(text: String): LocalDateTime? =
    runCatching { OffsetDateTime.parse(text).toLocalDateTime() }
        .recoverCatching { LocalDateTime.parse(text) }
        .recoverCatching { org.threeten.bp.LocalDate.parse(text).atStartOfDay() }
        .getOrNull()

/**
 * The username is checked before the password, and either one missing throws
 * EmployeeHasNoTwoCanCredentials, so no request is built. The amount's value and currency are
 * copied into Money, and the timeout comes from settings.awaitPaymentRequestIntervalSeconds rather
 * than from the response.
 */
internal fun IboxPaymentRequest.toDomain(settings: PaymentSettings) = PaymentRequest(
    amount = Money(amount.value, amount.currency),
    credentials = Credentials(
        this.username ?: throw EmployeeHasNoTwoCanCredentials(),
        this.password ?: throw EmployeeHasNoTwoCanCredentials()
    ),
    paymentId = this.paymentId,
    readerType = this.readerType,
    timeout = settings.awaitPaymentRequestIntervalSeconds
)

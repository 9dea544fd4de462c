package ru.dalvoza.domain.order

import android.os.Parcelable
import app.delivery3.DeliveryAddress
import kotlinx.parcelize.Parcelize
import app.delivery3.PickupPoint
import org.threeten.bp.LocalDateTime
import ru.dalvoza.data.order.DeliveryType
import ru.dalvoza.domain.cart.OrderItem
import ru.dalvoza.domain.shop.Shop

/**
 * An order: who gets it ([recipient]), from which shop ([shopId], [shop] once loaded), its
 * [items], how it is delivered ([delivery], [deliveryAddress], [pickupPoint]), what the customer
 * may still do with it ([actions]) and its money (all prices in roubles). [transaction] holds the
 * barcodes of the order's receipt.
 */
@Parcelize
data class Order(
    val id: String,
    val number: String,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime?,
    val recipient: Recipient,
    val shopId: String?,
    val shop: Shop?,
    val items: List<OrderItem>,
    val state: State,
    val delivery: DeliveryType,
    val customerComment: String,
    val deliveryAddress: DeliveryAddress,
    val actions: Set<Action>,
    val paymentType: OrderPaymentType?,
    val transaction: List<String>,
    val pickupPoint: PickupPoint?,
    val totalPrice: Double,
    val deliveryPrice: Double,
    val discountAmount: Double,
    val shopName: String?,
    val shopAddress: String,
    val shopPhone: String,
    val shopEmail: String,
    /** When the order is to be delivered (or handed out), if the back end gives it. */
    val deliveryDate: LocalDateTime? = null,
) : Parcelable {
    enum class State {
        NEW,
        COLLECTING,
        COLLECTED,
        SHIPPING,
        READY,
        DONE,
        CANCELED,
        EXPIRED,
        REJECTED,
    }

    enum class Action {
        PAY,
        PAY_CASH,
        CANCEL,
        DELIVER,
        PROLONG,
        CHANGE_ADDRESS,
        CHANGE_RECIPIENT,
        SET_ITEMS,
    }
}

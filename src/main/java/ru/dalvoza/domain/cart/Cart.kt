package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion

/**
 * The customer's cart as the server priced it. Money in roubles: [totalBeforeDiscount] is the
 * price of the goods, [total] what is to be paid after the item, promo-code ([promoDiscount]) and
 * bonus discounts. [productAvailability] maps a product id to its stock, [deliveryTypes] are the
 * ways the cart can be delivered.
 */
@Parcelize
data class Cart(
    val products: List<CartProduct>,
    val total: Double,
    val totalBeforeDiscount: Double,
    val promoDiscount: Double,
    val bonusDiscountAmount: Double,
    val bonusDiscountPercent: Double,
    val addressId: Int,
    val address: String,
    val deliveryTypes: Set<CartDeliveryType>,
    val promotions: List<PersonalPromotion>,
    val promoCodes: List<CartPromoCode>,
    val productAvailability: Map<String, ProductAvailability>,
    val productAvailabilityById: Map<String, ProductAvailability>,
    val useBonuses: Boolean,
    /** The ways the cart can be delivered or picked up. */
    val deliveries: List<CartDelivery> = emptyList(),
    /** The ways the order of this cart may be paid (its delivery payment options). */
    val paymentOptions: List<billing.PaymentMethodDetails> = emptyList(),
) : Parcelable {
    /** Price of the goods before any discount. */
    val basePrice: Double
        get() = totalBeforeDiscount

    /** Everything taken off the base price. */
    val discount: Double
        get() = totalBeforeDiscount - total
}

package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.promotion.PromotionResponse

class CartResponse {

    /**
     * Nullable fields stay null when the key is absent from the response.
     */
    @SerializedName("promo_codes")
    var promoCodes: List<PromoCodeResponse>? = null

    /**
     * Gson fills lateinit fields by reflection; if the JSON lacks the key, reading the field
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("items")
    lateinit var items: List<CartItemResponse>

    @SerializedName("pickup_now")
    var pickupNowQuantities: List<PickupQuantityResponse>? = null

    @SerializedName("pickup")
    var pickupQuantities: List<PickupQuantityResponse>? = null

    /**
     * Amounts are kept as the strings the response delivers.
     */
    @SerializedName("promo_discount_amount")
    lateinit var promoDiscountAmount: String

    @SerializedName("bonus_discount_amount")
    var bonusDiscountAmount: String = "0"

    @SerializedName("bonus_discount_percent")
    var bonusDiscountPercent: String = "0"

    @SerializedName("items_discount_amount")
    lateinit var itemsDiscountAmount: String

    // the cost without any discounts
    @SerializedName("total_before_discount")
    lateinit var totalBeforeDiscount: String

    @SerializedName("total")
    lateinit var total: String

    @SerializedName("use_bonuses")
    var useBonuses: Boolean? = null

    @SerializedName("delivery_payment_options")
    lateinit var paymentOptions: List<PaymentOptionResponse>

    @SerializedName("promotions")
    var promotions: List<PromotionResponse>? = null

    /** The ways the cart can be delivered or picked up. */
    @SerializedName("deliveries")
    var deliveries: List<CartDeliveryResponse> = emptyList()

    /** The id of the cart's delivery address, if one is set. */
    @SerializedName("address_id")
    var id: Int? = null

    /** The cart's delivery address text, if one is set. */
    @SerializedName("address")
    var name: String? = null

    /** Stock that can be picked up now, per product. */
    val primaryGroups: List<PickupQuantityResponse>? get() = pickupNowQuantities

    /** Stock that can be picked up later, per product. */
    val secondaryGroups: List<PickupQuantityResponse>? get() = pickupQuantities
}

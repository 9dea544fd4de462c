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
    var bonusDiscountAmount: String? = null

    @SerializedName("bonus_discount_percent")
    var bonusDiscountPercent: Int? = null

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
}

package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName
import ru.dalvoza.data.cart.PickupNowDelivery
import ru.dalvoza.data.catalog.ProductResponse

/**
 * Filled by JSON deserialization. Reading a lateinit field that the payload never set throws
 * UninitializedPropertyAccessException.
 */
class OrderItem2 {

    @JsonName("id")
    private lateinit var id: String

    @JsonName("count")
    private var count: Int = 0

    @JsonName("available")
    private var available: Int = 0

    @JsonName("size")
    private var size: String? = null

    @JsonName("product")
    private lateinit var product: ProductResponse

    /**
     * The order number arrives as a nested object, not as a plain string.
     */
    @JsonName("order")
    private lateinit var order: OrderNumber

    @JsonName("promo_code")
    private var promoCode: String? = null

    @JsonName("promo_discount")
    private var promoDiscount: Int? = null

    @JsonName("promo_discount_amount")
    private var promoDiscountAmount: Double? = null

    @JsonName("promo_price")
    private var promoPrice: Double? = null

    /**
     * A null list is allowed.
     */
    @JsonName("pickup_now")
    private var pickupNowDeliveries: List<PickupNowDelivery>? = null

}

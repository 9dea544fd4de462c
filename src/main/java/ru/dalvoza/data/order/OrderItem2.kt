/*
 * Holds one order line as Gson reads it from JSON: the line's identity and counts, its product and
 * owning order, promo pricing and pickup-now deliveries. Gson fills the private fields by
 * reflection after the no-argument constructor has run, so 0 and null remain wherever a key is
 * absent.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.cart.PickupNowDelivery
import ru.dalvoza.data.catalog.ProductResponse

class OrderItem2 {

    /**
     * A missing "id" leaves this lateinit field unset, and reading it then throws, as with product
     * and order.
     */
    @SerializedName("id")
    private lateinit var id: String

    @SerializedName("count")
    private var count: Int = 0

    @SerializedName("available")
    private var available: Int = 0

    @SerializedName("size")
    private var size: String? = null

    @SerializedName("product")
    private lateinit var product: ProductResponse

    @SerializedName("order")
    private lateinit var order: OrderNumber

    @SerializedName("promo_code")
    private var promoCode: String? = null

    @SerializedName("promo_discount")
    private var promoDiscount: Int? = null

    @SerializedName("promo_discount_amount")
    private var promoDiscountAmount: Double? = null

    @SerializedName("promo_price")
    private var promoPrice: Double? = null

    @SerializedName("pickup_now")
    private var pickupNowDeliveries: List<PickupNowDelivery>? = null

}

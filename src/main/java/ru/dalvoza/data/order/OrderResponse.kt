package ru.dalvoza.data.order

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.pickup_point.PickupPointResponse

/**
 * An order as the API sends it. Dates are ISO offset date-times, money amounts decimal strings;
 * [transaction] is the shop either as its id or as an object holding the id.
 */
class OrderResponse(
    @SerializedName("id") val id: String,
    @SerializedName("number") val number: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("recipient_name") val recipientName: String? = null,
    @SerializedName("recipient_phone") val recipientPhone: String? = null,
    @SerializedName("recipient_email") val recipientEmail: String? = null,
    @SerializedName("outlet") val transaction: JsonElement? = null,
    @SerializedName("items") val items: List<OrderItemDto> = emptyList(),
    @SerializedName("state") val state: String? = null,
    @SerializedName("delivery_type") val deliveryType: String? = null,
    @SerializedName("customer_comment") val customerComment: String? = null,
    @SerializedName("delivery_address") val deliveryAddress: String? = null,
    @SerializedName("delivery_address_details") val deliveryAddressDetails: app.delivery.dto.AddressDetails? = null,
    @SerializedName("actions") val actions: List<String>? = null,
    @SerializedName("payment_type") val paymentType: String? = null,
    @SerializedName("barcodes") val barcodes: List<String>? = null,
    @SerializedName("pickup_point") val pickupPoint: PickupPointResponse? = null,
    @SerializedName("total_price") val totalPrice: String? = null,
    @SerializedName("delivery_price") val deliveryPrice: String? = null,
    @SerializedName("delivery_price_raw") val deliveryPriceRaw: String? = null,
    @SerializedName("discount_amount") val discountAmount: String? = null,
    @SerializedName("outlet_name") val shopName: String? = null,
    @SerializedName("outlet_address") val shopAddress: String? = null,
    @SerializedName("outlet_phone") val shopPhone: String? = null,
    @SerializedName("outlet_email") val shopEmail: String? = null,
    @SerializedName("delivery_date") val deliveryDate: String? = null,
)

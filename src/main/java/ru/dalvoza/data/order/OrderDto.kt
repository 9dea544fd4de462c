/*
 * Gson model of one order, with every field private and set only by reflection. id, order_items,
 * state and state_display are lateinit, so if a response omits any of them the field stays unset
 * and reading it throws. The other fields default to null. Dates stay raw strings.
 */
package ru.dalvoza.data.order

internal class OrderDto {

    @com.google.gson.annotations.SerializedName("id")
    private lateinit var id: String

    @com.google.gson.annotations.SerializedName("order_items")
    private lateinit var items: List<OrderItemDto>

    @com.google.gson.annotations.SerializedName("delivery_method")
    private var method: String? = null

    @com.google.gson.annotations.SerializedName("courier")
    private var courier: RecipientInfo? = null

    @com.google.gson.annotations.SerializedName("delivery_address")
    private var addressDetails: DeliveryAddressDto? = null

    @com.google.gson.annotations.SerializedName("state")
    private lateinit var state: String

    @com.google.gson.annotations.SerializedName("state_display")
    private lateinit var stateDisplay: ColorLabel

    @com.google.gson.annotations.SerializedName("delivery_date")
    private var deliveryDate: String? = null

    @com.google.gson.annotations.SerializedName("actual_delivery_date")
    private var actualDeliveryDate: String? = null

    @com.google.gson.annotations.SerializedName("actions")
    private var actions: List<String>? = null

    /**
     * The deliver_code value is held as issuingCode.
     */
    @com.google.gson.annotations.SerializedName("deliver_code")
    private var issuingCode: String? = null

    /**
     * The invoice_number value is held as track.
     */
    @com.google.gson.annotations.SerializedName("invoice_number")
    private var track: String? = null

    /**
     * Gson fills untyped elements with its generic types, such as LinkedTreeMap for objects and
     * Double for numbers.
     */
    @com.google.gson.annotations.SerializedName("tracking")
    private var tracking: List<Any>? = null

    @com.google.gson.annotations.SerializedName("tracking_url")
    private var trackingUrl: String? = null
}

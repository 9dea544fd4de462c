package ru.dalvoza.data.order

/**
 * id, items, state and stateDisplay are lateinit, so reading them before they are set throws. All
 * other fields may be null.
 */
internal class OrderDto {

    @r7.b_2("id")
    private lateinit var id: String

    @r7.b_2("order_items")
    private lateinit var items: List<OrderItemDto>

    @r7.b_2("delivery_method")
    private var method: String? = null

    @r7.b_2("courier")
    private var courier: RecipientInfo? = null

    @r7.b_2("delivery_address")
    private var addressDetails: DeliveryAddressDto? = null

    @r7.b_2("state")
    private lateinit var state: String

    @r7.b_2("state_display")
    private lateinit var stateDisplay: ColorLabel

    @r7.b_2("delivery_date")
    private var deliveryDate: String? = null

    @r7.b_2("actual_delivery_date")
    private var actualDeliveryDate: String? = null

    @r7.b_2("actions")
    private var actions: List<String>? = null

    /**
     * The JSON key deliver_code maps to issuingCode.
     */
    @r7.b_2("deliver_code")
    private var issuingCode: String? = null

    /**
     * The JSON key invoice_number maps to track, which is separate from tracking and trackingUrl.
     */
    @r7.b_2("invoice_number")
    private var track: String? = null

    @r7.b_2("tracking")
    private var tracking: List<Any>? = null

    @r7.b_2("tracking_url")
    private var trackingUrl: String? = null
}

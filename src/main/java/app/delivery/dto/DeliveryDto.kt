/*
 * Gson model of one delivery as the courier endpoints return it, turned into the domain Delivery
 * by toDelivery. Fields declared lateinit must be present in the JSON. Gson fills them by
 * reflection, and reading one that was never set throws UninitializedPropertyAccessException.
 * Nullable fields get defaults during mapping instead.
 */
package app.delivery.dto

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.order.PaymentOptionDto
import ru.dalvoza.data.shop.OutletDto

internal class DeliveryDto {
    @SerializedName("id")
    lateinit var id: String
    @SerializedName("invoice_number")
    val invoiceNumber: String? = null
    @SerializedName("invoice_number_print")
    val invoiceNumberPrint: String? = null
    /**
     * Matched case-insensitively by the mapper; an unrecognised value becomes REJECTED.
     */
    @SerializedName("state")
    lateinit var state: String
    @SerializedName("order")
    lateinit var order: OrderDto
    @SerializedName("delivery_address")
    val deliveryAddress: DeliveryAddress? = null
    @SerializedName("comment")
    val comment: String? = null
    @SerializedName("outlet")
    lateinit var shop: OutletDto
    /**
     * Passed through unchanged as the domain's child delivery id and may stay null.
     */
    @SerializedName("child")
    val childDeliveryId: String? = null
    @SerializedName("order_items")
    val products: List<OrderItem2>? = null
    @SerializedName("available_payment_options")
    val availablePaymentOptions: List<PaymentOptionDto>? = null
    @SerializedName("total")
    val total: String? = null
    /**
     * Amount still to be paid, sent as text and parsed to a Double, with 0.0 when it is missing or
     * invalid.
     */
    @SerializedName("left_to_pay_amount")
    val pay: String? = null
    @SerializedName("allowed_actions")
    val actions: List<String>? = null
    @SerializedName("package_number")
    private lateinit var packageNumber: String
}

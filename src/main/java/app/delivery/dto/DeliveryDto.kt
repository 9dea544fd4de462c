package app.delivery.dto

import com.google.gson.annotations.SerializedName as b_2
import ru.dalvoza.data.order.PaymentOptionDto
import ru.dalvoza.data.shop.OutletDto

/**
 * The lateinit fields throw if they are read before being set. The other fields default to null
 * and are replaced with fallbacks in toDelivery.
 */
internal class DeliveryDto {
    @b_2("id")
    lateinit var id: String
    @b_2("invoice_number")
    val invoiceNumber: String? = null
    @b_2("invoice_number_print")
    val invoiceNumberPrint: String? = null
    @b_2("state")
    lateinit var state: String
    @b_2("order")
    lateinit var order: OrderDto
    @b_2("delivery_address")
    val deliveryAddress: DeliveryAddress? = null
    @b_2("comment")
    val comment: String? = null
    @b_2("outlet")
    lateinit var shop: OutletDto
    /**
     * This is the only field passed through to Delivery still nullable.
     */
    @b_2("child")
    val childDeliveryId: String? = null
    @b_2("order_items")
    val products: List<OrderItem2>? = null
    @b_2("available_payment_options")
    val availablePaymentOptions: List<PaymentOptionDto>? = null
    /**
     * total and pay arrive as strings, and toDelivery parses them, falling back to 0.0.
     */
    @b_2("total")
    val total: String? = null
    @b_2("left_to_pay_amount")
    val pay: String? = null
    @b_2("allowed_actions")
    val actions: List<String>? = null
    @b_2("package_number")
    private lateinit var packageNumber: String
}

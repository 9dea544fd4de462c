/*
 * Builds the JSON body that creates an order. Callers use the companion's create, which forwards
 * its arguments by name to OrderCreateFactory. The factory runs the address details, assistant
 * code and recipient email, phone and name through Sanitizer, then calls the constructor
 * positionally. Gson serializes the private fields under their SerializedName keys.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.cart.CartProduct2
import ru.dalvoza.data.cart.PromoCode2
import ru.dalvoza.domain.order.Recipient
import app.text.Sanitizer

/**
 * The fields are private and have no getters, so they are read only by reflection when the request
 * is serialized.
 */
class OrderCreateRequest constructor(
    @SerializedName("outlet")
    private val shopId: String?,
    @SerializedName("pickup_point")
    private val pickupPointId: String?,
    @SerializedName("address")
    private var address: String?,
    @SerializedName("address_details")
    private var addressDetails: AddressDetails?,
    @SerializedName("delivery_payment_option")
    private val deliveryPaymentOptionId: String?,
    @SerializedName("products")
    private val products: List<CartProduct2>?,
    @SerializedName("employee")
    private var assistantCode: String?,
    @SerializedName("recipient_email")
    private var recipientEmail: String?,
    @SerializedName("recipient_phone")
    private var recipientPhone: String?,
    @SerializedName("recipient_name")
    private var recipientName: String?,
    @SerializedName("balances")
    private var balances: List<BarcodeCount>? = null,
    @SerializedName("promo_codes")
    private var promoCodes: List<PromoCode2?>? = null,
    @SerializedName("use_bonuses")
    private val useBonuses: Boolean
) {
    /**
     * create has no shopId parameter, so requests built here always send a null outlet; arguments
     * are passed by name because the two create functions order their parameters differently.
     */
    companion object {
        /**
         * The request of an order: its [items], the shop [productBalances] of scanned goods, the
         * delivery address ([addressId] is its text) or pickup point, the promo codes and whether the
         * customer's bonuses are spent ([useBonuses]). The order number and the confirmation flag
         * have no field in this request, so they are not sent.
         */
        @Suppress("UNUSED_PARAMETER")
        fun create(
            orderNumber: String? = null,
            items: List<CartProduct2>,
            recipient: Recipient,
            productBalances: List<BarcodeCount>? = null,
            deliveryPaymentOptionId: String,
            assistantCode: String?,
            addressId: String? = null,
            pickupPointId: String? = null,
            details: AddressDetails? = null,
            uppercaseCartPromoCodes: List<PromoCode2>,
            isConfirmed: Boolean,
            useBonuses: Boolean = false,
        ): OrderCreateRequest = OrderCreateFactory.create(
            pickupPointId = pickupPointId,
            address = addressId,
            addressDetails = details,
            deliveryPaymentOptionId = deliveryPaymentOptionId,
            products = items,
            assistantCode = assistantCode,
            recipient = recipient,
            balances = productBalances,
            promoCodes = uppercaseCartPromoCodes,
            useBonuses = useBonuses,
        )
    }

    /**
     * Reachable only inside this module, it is the single place where sanitizing and the final
     * constructor call happen.
     */
    internal object OrderCreateFactory {
        fun create(
            shopId: String? = null,
            pickupPointId: String? = null,
            address: String? = null,
            addressDetails: AddressDetails? = null,
            deliveryPaymentOptionId: String?, products: List<CartProduct2>? = null, assistantCode: String?,
            recipient: Recipient, balances: List<BarcodeCount>? = null,
            promoCodes: List<PromoCode2?>,
            useBonuses: Boolean
        ): OrderCreateRequest {
            // Builds a new AddressDetails with all four fields sanitized instead of changing the
            // caller's object; when no details are given the result stays null.
            val details = if (addressDetails != null) AddressDetails(
                Sanitizer.sanitize(addressDetails.flat),
                Sanitizer.sanitize(addressDetails.entrance),
                Sanitizer.sanitize(addressDetails.floor),
                Sanitizer.sanitize(addressDetails.comment)
            ) else null
            // This shadows the parameter, so only the sanitized code is used below.
            val assistantCode = Sanitizer.sanitize(assistantCode)
            // Email, phone and name are sanitized one by one from the recipient.
            val email = Sanitizer.sanitize(recipient.email)
            val phone = Sanitizer.sanitize(recipient.phone)
            val name = Sanitizer.sanitize(recipient.name)
            // Arguments are positional and must follow the constructor order; swapping two String?
            // values such as email and phone would still compile but send them under the wrong
            // keys.
            return OrderCreateRequest(
                shopId,
                pickupPointId,
                address,
                details,
                deliveryPaymentOptionId,
                products,
                assistantCode,
                email,
                phone,
                name,
                balances,
                // an empty promo code list is sent as absent
                if (promoCodes.isNotEmpty()) promoCodes else null,
                useBonuses
            )
        }
    }
}

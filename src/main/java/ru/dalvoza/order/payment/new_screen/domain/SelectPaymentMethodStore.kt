package ru.dalvoza.order.payment.new_screen.domain

import app.delivery.target.DeliveryMethod
import delivery.DeliverySection
import app.delivery3.DeliveryAddress
import app.delivery3.PickupPoint
import app.delivery3.TimedAmount
import io.reactivex.Observable
import message.DeliveryMessage
import paymentoptions.PaymentDetails
import ru.dalvoza.domain.cart.CartPromoCode
import ru.dalvoza.domain.cart.DeliveryOption
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.assist.AssistantProfile
import ru.dalvoza.domain.shop.Shop
import java.time.LocalDate

/**
 * The select-payment screen's store (SelectPaymentMethodStore2 is the one made for an order): its
 * states and what they hold.
 */
interface SelectPaymentMethodStore {

    /** The state now. */
    val state: ScreenState

    /** The state now and each one after it. */
    fun states(): Observable<ScreenState>

    fun accept(intent: Intent)

    /** What the seller does on the screen that changes the order. */
    sealed interface Intent {
        /** Load the order again after a failure. */
        data object Retry : Intent
        data class SelectPaymentMethod(val methodId: String) : Intent
        /** Check out: send the order, or show what is missing. */
        data object Continue : Intent
        data object TogglePromotions : Intent
        data class ApplyPromoCode(val code: String) : Intent
        data class RemovePromoCode(val code: String) : Intent
        data object ToggleSpendBonuses : Intent
        /** The order goes to the guest instead of the customer, or back. */
        data object ToggleGuestRecipient : Intent
        /** The order is delivered the way of the delivery block's [section] (a tab or a way of pickup). */
        data class SelectDelivery(val section: DeliverySection) : Intent
    }

    sealed interface ScreenState {
        data object Content : ScreenState
        data object Loading : ScreenState
        data object Empty : ScreenState
        /** The order is created: [order] is what the back end answered. */
        data class Ready(val order: Any) : ScreenState

        data class Failure(val error: Throwable) : ScreenState

        /** The order is being sent ([loadedState]: the order as it was loaded). */
        data class Processing(val loadedState: Loaded?) : ScreenState

        /** The seller asked to check out while something is still missing. */
        data class Draft(val loadedState: Loaded?) : ScreenState

        /**
         * The order loaded: its cart, how it is delivered, the payment methods offered and the one
         * chosen, the promotions and the codes applied, the customer ([user]) and a [guest] who may
         * receive it instead, the seller's [assistant], and the [shops] of the cart.
         */
        data class Loaded(
            val preparedOrder: PreparedOrder,
            val headerInfo: HeaderInfo,
            val cart: CartInfo,
            val delivery: DeliveryDetails,
            val paymentMethods: List<PaymentMethod>,
            val selectedPaymentMethod: PaymentMethod?,
            val promotions: List<Promotion>,
            val appliedPromoCodes: Set<String>,
            val isPromotionsCollapsed: Boolean,
            val user: Customer?,
            val guest: Customer?,
            val isGuestRecipient: Boolean,
            val isRecipientEditable: Boolean,
            val assistant: AssistantProfile?,
            val shops: List<Shop>,
            val isOfferTermsHintVisible: Boolean,
            val isSubmitting: Boolean,
            val itemsAlpha: Float,
        ) : ScreenState
    }

    /** What the screen's title says about the order: how many items and their total. */
    data class HeaderInfo(val itemsCount: Int, val totalPrice: Double)

    /**
     * The cart as the checkout shows it. Money in roubles; [bonuses] is the bonus amount as the
     * back end writes it; [inStockShops]/[preorderShops]: the shops that have the goods now or on
     * order, by shop id.
     */
    data class CartInfo(
        val products: List<Item>,
        val inStockShops: Map<String, DeliveryOption?>,
        val preorderShops: Map<String, DeliveryOption?>,
        val deliveryTypes: Set<CartDeliveryType>,
        val bonuses: String,
        val isBonusesAvailable: Boolean,
        val basePrice: Double,
        val discount: Double,
        val promoDiscount: Double,
        val totalPrice: Double,
    ) {
        /** A shop or a pickup point may be chosen: the cart can be picked up somehow. */
        fun isPickupAvailable(): Boolean = deliveryTypes.any { it != CartDeliveryType.DELIVERY }

        /** One line: [quantity] of [product], the promo code that gave [discountAmount] off, if any. */
        data class Item(
            val product: Product,
            val quantity: ProductQuantity,
            val discount: CartPromoCode?,
            val discountAmount: Double,
        )
    }

    /**
     * How the order is delivered: the [method] chosen and the one the order began with, the shop,
     * pickup point or courier address chosen for it, and the block's message ([title]).
     */
    data class DeliveryDetails(
        val method: DeliveryMethod,
        val initialMethod: DeliveryMethod?,
        val title: DeliveryMessage?,
        val shop: ShopChoice?,
        val pickupPoint: PointChoice?,
        val courierAddress: AddressChoice?,
    ) {
        data class ShopChoice(val shopId: String, val availability: DeliveryOption?)
        data class PointChoice(val point: PickupPoint, val deliveryTerms: TimedAmount?)
        data class AddressChoice(val address: DeliveryAddress, val deliveryTerms: TimedAmount?)
    }

    /**
     * A payment method offered for the order, for one [deliveryType] (null: any): its texts, how it
     * is paid ([details]), the bonuses it gives and may spend, its discount and the total with it.
     */
    data class PaymentMethod(
        val id: String,
        val title: String,
        val subtitle: String?,
        val description: String?,
        val iconUrl: String?,
        val isAvailable: Boolean,
        val deliveryType: CartDeliveryType?,
        val details: PaymentDetails?,
        val bonusAmount: Double,
        val bonuses: String?,
        val canSpendBonuses: Boolean?,
        val discount: Double?,
        val totalPrice: Double?,
    )

    /** A promotion the customer may apply: its code, its discount and when it ends. */
    data class Promotion(val code: Code?, val discount: Discount, val expirationDate: LocalDate?) {
        data class Code(val value: String)
        data class Discount(val amount: Int)
    }

    /** The customer or a guest as the checkout's recipient. */
    data class Customer(val firstName: String, val lastName: String, val phone: String, val email: String)
}

package ru.dalvoza.order.payment.new_screen.presentation

import app.delivery.target.DeliveryBlock
import app.delivery.target.DeliveryMethod
import app.delivery.target.DeliveryTargetOption
import delivery.DeliverySection
import kotlinx.collections.immutable.ImmutableList
import message.DeliveryMessage
import ru.dalvoza.cart.bonus.SpendBonusesState
import ru.dalvoza.cart.promocodes.PromoCodeSection
import ru.dalvoza.order.payment.new_screen.ui.RecipientState
import ru.pridano.design.compose.designsystem.cart.CartItemState
import ru.pridano.design.compose.designsystem.summary.OrderSummaryState

/** What the select-payment screen draws (ScreenStatesMapper makes it from the store's state). */
sealed interface SelectPaymentMethodState {

    data object Loading : SelectPaymentMethodState

    data class Error(val throwable: Throwable, val onRetry: () -> Unit) : SelectPaymentMethodState

    /**
     * The loaded order. [isReadyForCheckout]: the seller has asked to check out (what is missing
     * is then shown as an error); [isEnabled]: false while the order is being sent; [productsInfo]:
     * the products title's link back to the cart.
     */
    data class Ready(
        val productsTitle: DeliveryMessage,
        val notices: List<DeliveryMessage>,
        val paymentMethods: List<PaymentMethodViewModel>,
        val promocodes: PromoCodeSection,
        val recipientState: RecipientState,
        val isPaymentSelected: Boolean,
        val onPaymentMethodClick: (PaymentMethodViewModel) -> Unit,
        val onContinueClick: () -> Unit,
        val onOfferLinkClick: () -> Unit,
        val onDiscountDetailsClick: () -> Unit,
        val isReadyForCheckout: Boolean,
        val products: ImmutableList<CartItemState>,
        val continueText: DeliveryMessage,
        val onDeliverySectionClick: (DeliverySection) -> Unit,
        val onDeliveryAddressClick: () -> Unit,
        val onShopClick: () -> Unit,
        val onDeliveryInfoClick: () -> Unit,
        val deliveryMethod: DeliveryMethod,
        val initialDeliveryMethod: DeliveryMethod?,
        val deliveryBlock: DeliveryBlock?,
        val summary: OrderSummaryState,
        val onPlaceOrder: () -> Unit,
        val isConsultantVisible: Boolean,
        val onConsultantClick: () -> Unit,
        val consultantLink: String?,
        val isEnabled: Boolean,
        val bonuses: SpendBonusesState,
        val productsInfo: () -> Unit,
    ) : SelectPaymentMethodState {

        /** No payment method chosen once the seller has asked to check out. */
        val isPaymentError: Boolean get() = isReadyForCheckout && !isPaymentSelected

        /** The order is being sent. */
        val isLoading: Boolean get() = !isEnabled

        /** The recipient hint's link: the order goes to the guest, or back ([RecipientState.onGuestStatusClicked]). */
        val onRecipientClick: () -> Unit get() = recipientState.onGuestStatusClicked

        /**
         * What each delivery tab selects: pickup ([DeliveryTargetOption.Pending]) the pickup way in use,
         * else the order's first one, else a shop; delivery ([DeliveryTargetOption.Unset]) the courier.
         */
        val deliveryTabs: Map<DeliveryTargetOption, DeliverySection>
            get() = mapOf(
                DeliveryTargetOption.Pending to DeliverySection.Method(
                    listOf(deliveryMethod, initialDeliveryMethod).firstOrNull { it != null && it != DeliveryMethod.Courier } ?: DeliveryMethod.Store,
                ),
                DeliveryTargetOption.Unset to DeliverySection.Method(DeliveryMethod.Courier),
            )

        /** What the shown tab's button chooses: the shop, pickup point or address of [deliveryMethod]. */
        val deliveryContent: DeliverySection get() = DeliverySection.Place(deliveryMethod)
    }
}

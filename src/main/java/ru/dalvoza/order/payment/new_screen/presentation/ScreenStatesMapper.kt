/*
 * Converts the payment-selection store's ScreenState into the UI's SelectPaymentMethodState.
 * Transitional states become a loading screen, and Failure becomes an error screen with a retry
 * action. A loaded state, whether bare or wrapped inside Processing or Draft, is expanded into a
 * full Ready state. To build it, the mapper filters payment methods by the current delivery type,
 * builds the promo code, recipient, cart item, delivery and order summary sub-states, and points
 * every user action back to the view model given in the constructor. The mapper keeps no state of
 * its own and reads the view model's formatter and preparedOrder on every call.
 */
package ru.dalvoza.order.payment.new_screen.presentation

import ru.dalvoza.order.payment.R
import app.delivery.target.CourierInfo
import app.delivery.target.DeliveryBlock
import app.delivery.target.DeliveryMethod
import delivery.DeliveryOption
import app.delivery.target.PickupInfo
import kotlinx.collections.immutable.toImmutableList
import message.DeliveryMessage
import message.toPlainText
import paymentoptions.PaymentKind
import recipient.toOrder
import ru.dalvoza.cart.bonus.SpendBonusesState
import ru.dalvoza.cart.promocodes.PromoCodeItem
import ru.dalvoza.cart.promocodes.PromoCodeSection
import ru.dalvoza.core.extension.formatThousands
import ru.dalvoza.data.common.toRoundedInt
import ru.dalvoza.design.ViewFormatter
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.payment.PaymentAction
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState.Content
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState.Draft
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState.Empty
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState.Failure
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState.Loaded
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState.Loading
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState.Processing
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState.Ready
import ru.dalvoza.order.payment.new_screen.ui.RecipientState
import ru.pridano.design.compose.designsystem.cart.CartItemState
import ru.pridano.design.compose.designsystem.summary.OrderSummaryState
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Implemented as a function type, so it can be used wherever a (ScreenState) ->
 * SelectPaymentMethodState mapping is expected. The view model is both the source of formatters
 * and data and the receiver of every callback in the produced state.
 */
internal class ScreenStatesMapper(
    private val viewModel: SelectPaymentMethodViewModelImpl,
) : (ScreenState) -> SelectPaymentMethodState {

    override fun invoke(state: ScreenState): SelectPaymentMethodState {
        return when {
            // Content, Loading, Empty and Ready all render as the same loading screen. Only
            // Failure and the three states that carry loaded data produce other screens.
            state is Content ||
                state is Loading ||
                state is Empty ||
                state is Ready -> {
                SelectPaymentMethodState.Loading
            }

            state is Failure -> {
                // The error keeps the store's error value and gets onRetryClick as its retry
                // action.
                SelectPaymentMethodState.Error(
                    state.error,
                    viewModel::onRetryClick,
                )
            }

            // A bare Loaded state is never ready for checkout. Processing and Draft unwrap to
            // their loadedState and set isReadyForCheckout to true, which is later passed into
            // Ready. The inner else branch cannot be reached because this outer condition already
            // limits the type to these three.
            state is Loaded ||
                state is Processing ||
                state is Draft -> {
                // Processing и Draft содержат загруженное состояние внутри
                val (loaded, isReadyForCheckout) = when (state) {
                    is Loaded -> { state to false }
                    is Processing -> { state.loadedState to true }
                    is Draft -> { state.loadedState to true }
                    else -> throw IllegalStateException("Unexpected state: $state")
                }

                // For Processing or Draft, loadedState may be null, and then the screen falls back
                // to Loading below.
                if (loaded != null) {
                    val payment = loaded.selectedPaymentMethod
                    // True only when a method has been chosen. It feeds Ready's payment-selected
                    // flag, and payment also decides which row is marked selected and where the
                    // totals and bonuses come from.
                    val isPaymentSelected = payment != null
                    val deliveryDetails = loaded.delivery
                    val cart = loaded.cart
                    // id магазина
                    val shopId = deliveryDetails.shop?.shopId
                    // A method is kept when its deliveryType equals the type derived from the
                    // current delivery method, and that derivation runs again for each method.
                    // Courier and PickupPoint both map to DELIVERY. For Store: a
                    // PreparedOrderItems order gives PICKUP_RETAIL; otherwise a selected shop is
                    // looked up in the shop maps; with no selected shop the result is PICKUP_NOW.
                    // Example: Store is selected and shop "7" appears only in preorderShops, so
                    // only methods with PICKUP remain.
                    val paymentMethods = loaded.paymentMethods.filter { method ->
                        // фильтруем способы оплаты по типу доставки
                        method.deliveryType == when (deliveryDetails.method) {
                            DeliveryMethod.Courier -> CartDeliveryType.DELIVERY
                            DeliveryMethod.PickupPoint -> CartDeliveryType.DELIVERY
                            is DeliveryMethod.Store -> {
                                when {
                                    loaded.preparedOrder is PreparedOrder.PreparedOrderItems -> {
                                        CartDeliveryType.PICKUP_RETAIL
                                    }
                                    shopId != null -> {
                                        when {
                                            // inStockShops is checked before preorderShops, so a
                                            // shop present in both maps yields PICKUP_NOW.
                                            cart.inStockShops.containsKey(shopId) -> {
                                                CartDeliveryType.PICKUP_NOW
                                            }
                                            cart.preorderShops.containsKey(shopId) -> {
                                                CartDeliveryType.PICKUP
                                            }
                                            // если не найдено, то null
                                            else -> null
                                        }
                                    }
                                    else -> {
                                        CartDeliveryType.PICKUP_NOW
                                    }
                                }
                            }
                        }
                    }
                    // бонусы выбранного способа оплаты, а без него - бонусы корзины
                    val bonuses = (payment?.bonuses ?: cart.bonuses).toDoubleOrNull()

                    // Requires a positive balance, and also either no chosen payment or one whose
                    // canSpendBonuses is exactly true, so null counts as false. Example: bonuses
                    // "150" with payment.canSpendBonuses null gives false.
                    val canSpendBonuses = (bonuses ?: 0.0) > 0 &&
                        (payment == null || payment.canSpendBonuses == true)

                    val header = viewModel.formatter.formatHeader(loaded.headerInfo)
                    // Wraps the notices from createNotices in a sequence and collects them into a
                    // list, which keeps their elements and order.
                    val notices = sequence {
                        yieldAll(viewModel.createNotices(loaded))
                    }.toList()

                    // Each filtered method becomes a row. The bonus caption appears only for a
                    // non-zero bonusAmount, rounded with toRoundedInt and grouped with
                    // formatThousands. The description is passed only for unavailable methods. A
                    // row is selected when its id equals the chosen payment's id, so with no
                    // payment chosen no row is selected.
                    val paymentMethodItems = paymentMethods.map { method ->
                        PaymentMethodViewModel(
                            method,
                            method.isAvailable,
                            method.id,
                            method.title,
                            method.bonusAmount.takeIf { it != 0.0 }?.let {
                                DeliveryMessage.ResourceMessage(
                                    R.string.cart_description_many_bonuses,
                                    arrayOf(formatThousands(it.toRoundedInt())),
                                )
                            },
                            method.subtitle,
                            method.description?.takeIf { !method.isAvailable },
                            method.iconUrl,
                            method.id == payment?.id,
                        )
                    }

                    val promotions = loaded.promotions
                    // Collapsing cuts the list to the first three items. A promotion without a
                    // code gets an empty code string, and a promotion counts as applied when its
                    // code value is in appliedPromoCodes. Click and remove callbacks capture the
                    // promotion itself.
                    val promoCodes = PromoCodeSection(
                        // в свёрнутом виде показываем только первые три промокода
                        promotions.let { list ->
                            if (loaded.isPromotionsCollapsed) list.take(3) else list
                        }.map { promotion ->
                            PromoCodeItem(
                                promotion.code?.value ?: "",
                                promotion.discount.amount,
                                promotion.expirationDate?.let {
                                    try {
                                        // Formats the date as a two-digit day and full month name
                                        // in the device's default locale, for example "05 March"
                                        // in an English locale. Both a missing date and a caught
                                        // DateTimeParseException give an empty string.
                                        it.format(DateTimeFormatter.ofPattern("dd MMMM", Locale.getDefault()))
                                    } catch (e: DateTimeParseException) {
                                        ""
                                    }
                                } ?: "",
                                promotion.code?.value in loaded.appliedPromoCodes,
                                { viewModel.onPromoCodeClick(promotion) },
                                { viewModel.onPromoCodeRemoveClick(promotion) },
                            )
                        },
                        let {
                            // Counts the promotions beyond the first three shown when collapsed;
                            // for example, 5 promotions give 2. The count is put through the
                            // some_promotions plural and inserted into PromoCodes_Activate_All. It
                            // is computed whether or not the list is collapsed.
                            val count = promotions.size - 3
                            DeliveryMessage.ResourceMessage(
                                R.string.PromoCodes_Activate_All,
                                arrayOf(
                                    viewModel.formatter.context.resources
                                        .getQuantityString(R.plurals.some_promotions, count, count),
                                ),
                            )
                        },
                        loaded.isPromotionsCollapsed,
                        viewModel::onApplyPromocodeClick,
                        viewModel::onExpandClick,
                    )

                    // получатель учитывается, только если заполнены оба поля
                    val user = loaded.user
                        ?.takeIf { it.firstName.isNotEmpty() && it.phone.isNotEmpty() }
                    // The combined edit action follows isGuestRecipient and picks the guest or
                    // user editor. The hint uses FillRecipientFirstAlert when there is no usable
                    // user, otherwise UseRecipientAsUser. The last flag is true when there is no
                    // usable user, or when a guest recipient is chosen but no guest data exists.
                    val recipientState = RecipientState(
                        user?.toOrder(),
                        loaded.guest?.toOrder(),
                        loaded.isGuestRecipient,
                        loaded.isRecipientEditable,
                        ViewFormatter(),
                        { viewModel.onRecipientClick() },
                        viewModel::onGuestEditClick,
                        viewModel::onUserEditClick,
                        if (loaded.isGuestRecipient) viewModel::onGuestEditClick else viewModel::onUserEditClick,
                        if (user == null) {
                            DeliveryMessage.ResourceMessage(R.string.cdenk_NewBlock_FillRecipientFirstAlert)
                        } else {
                            DeliveryMessage.ResourceMessage(R.string.cdenk_NewBlock_UseRecipientAsUser)
                        },
                        user == null || (loaded.guest == null && loaded.isGuestRecipient),
                    )

                    // Builds one immutable row per cart product. Rows have no click action, and
                    // each row uses the loaded itemsAlpha.
                    val cartItems = cart.products.map { product ->
                        val item = product.product
                        val formatter = viewModel.formatter
                        // Uses the first product image at the formatter's image size; a product
                        // with no images has a null image URL.
                        val imageUrl = item.images.firstOrNull()?.url(formatter.imageSize)
                        // Bonuses are cut to an Int and shown only when greater than 0, for
                        // example 12.7 gives "12". Null or non-positive bonuses give no caption.
                        val bonusText = item.bonuses?.toInt()?.takeIf { it > 0 }?.let {
                            DeliveryMessage.ResourceMessage(
                                R.string.cart_description_many_bonuses,
                                arrayOf(formatThousands(it)),
                            )
                        }
                        // Both prices are always formatted, but the old price is passed only when
                        // it is higher than the current price, for example 1200 against 990.
                        val oldPrice = formatter.formatPrice(item.oldPrice)
                        val price = formatter.formatPrice(item.price)
                        // A discount caption appears only when the product's discount has a code.
                        // It shows the formatted discountAmount together with that code.
                        val discountText = product.discount?.code?.let { code ->
                            DeliveryMessage.ResourceMessage(
                                R.string.select_payment_item_discount,
                                arrayOf(formatter.numberFormatter.format(product.discountAmount), code),
                            )
                        }
                        CartItemState(
                            null,
                            item.name,
                            imageUrl,
                            price,
                            product.quantity.count,
                            product.quantity.size,
                            oldPrice.takeIf { item.oldPrice > item.price },
                            discountText,
                            bonusText,
                            null,
                            loaded.itemsAlpha,
                            {},
                        )
                    }.toImmutableList()

                    // While submitting, the label switches to the submitting text. The same value
                    // is used by Ready and by the order summary.
                    val continueText = if (loaded.isSubmitting) {
                        DeliveryMessage.ResourceMessage(R.string.select_payment_submitting)
                    } else {
                        DeliveryMessage.ResourceMessage(R.string.select_payment_continue)
                    }

                    val deliveryMethod = deliveryDetails.method
                    // This check reads the view model's preparedOrder, not loaded.preparedOrder
                    // used in the payment filter. For a PreparedOrderItems order the delivery
                    // block is left out entirely.
                    val deliveryBlock = if (viewModel.preparedOrder is PreparedOrder.PreparedOrderItems) {
                        null
                    } else {
                        // This when has no else, so it covers every DeliveryMethod subtype, and a
                        // new subtype needs a branch here. Both pickup variants carry pickup
                        // availability and whether DELIVERY is among the cart's delivery types.
                        val deliveryOption = when (deliveryMethod) {
                            is DeliveryMethod.Store -> {
                                val selectedShopId = deliveryDetails.shop?.shopId
                                // The shop record is matched by the selected shop id. It is null
                                // when no shop is selected or the id is not in loaded.shops.
                                val shop = loaded.shops.find { it.id == selectedShopId }
                                DeliveryOption.Pickup(
                                    cart.isPickupAvailable(),
                                    cart.deliveryTypes.contains(CartDeliveryType.DELIVERY),
                                    DeliveryOption.Pickup.Place.Store(
                                        shop,
                                        deliveryDetails.shop?.availability,
                                    ),
                                )
                            }
                            is DeliveryMethod.PickupPoint -> {
                                DeliveryOption.Pickup(
                                    cart.isPickupAvailable(),
                                    cart.deliveryTypes.contains(CartDeliveryType.DELIVERY),
                                    DeliveryOption.Pickup.Place.Point(
                                        deliveryDetails.pickupPoint?.let {
                                            // Point details exist only when a pickup point has
                                            // been chosen; otherwise the Point place gets null.
                                            PickupInfo(it.point, it.deliveryTerms)
                                        },
                                    ),
                                )
                            }
                            is DeliveryMethod.Courier -> {
                                DeliveryOption.Courier(
                                    cart.deliveryTypes.contains(CartDeliveryType.DELIVERY),
                                    deliveryDetails.courierAddress?.let {
                                        // Courier details exist only when an address has been
                                        // chosen; otherwise null is passed.
                                        CourierInfo(it.address, it.deliveryTerms)
                                    },
                                )
                            }
                        }
                        DeliveryBlock(deliveryDetails.title, deliveryOption)
                    }

                    val orderSummary = let {
                        val formatter = viewModel.formatter
                        val paymentDiscount = payment?.discount
                        // The total prefers the chosen payment's totalPrice and falls back to the
                        // cart total when no payment is chosen.
                        val totalPrice = payment?.totalPrice ?: cart.totalPrice
                        val paymentDetails = payment?.details
                        // Only SomeOther gets cart_unknown. A card option with the APP action and
                        // every other case, including no payment at all, get cart_card.
                        val paymentMethodName = when {
                            paymentDetails?.kind == PaymentKind.CardPaymentOption &&
                                paymentDetails?.action == PaymentAction.APP -> {
                                DeliveryMessage.ResourceMessage(R.string.cart_card)
                            }
                            paymentDetails?.kind == PaymentKind.SomeOther -> DeliveryMessage.ResourceMessage(R.string.cart_unknown)
                            else -> DeliveryMessage.ResourceMessage(R.string.cart_card)
                        }
                        // This is the same bonus source as the bonuses value above, but it is kept
                        // as a string and parsed again for the summary line.
                        val bonusesText = payment?.bonuses ?: cart.bonuses
                        // The item count sums quantity.count over all products. The cart, payment
                        // and promo discount lines are empty text when the value is 0.0, and the
                        // payment discount line is also empty when no payment or discount exists.
                        // Non-zero values use PlusMinusPrice with the formatted amount.
                        OrderSummaryState(
                            cart.products.sumOf { it.quantity.count },
                            formatter.formatPrice(cart.basePrice),
                            if (cart.discount == 0.0) {
                                "".toPlainText()
                            } else {
                                DeliveryMessage.ResourceMessage(
                                    R.string.PlusMinusPrice,
                                    arrayOf<DeliveryMessage>(formatter.formatPrice(cart.discount)),
                                )
                            },
                            paymentDiscount?.let { discount ->
                                if (discount == 0.0) {
                                    "".toPlainText()
                                } else {
                                    DeliveryMessage.ResourceMessage(
                                        R.string.PlusMinusPrice,
                                        arrayOf<DeliveryMessage>(formatter.formatPrice(discount)),
                                    )
                                }
                            } ?: "".toPlainText(),
                            if (cart.promoDiscount == 0.0) {
                                "".toPlainText()
                            } else {
                                DeliveryMessage.ResourceMessage(
                                    R.string.PlusMinusPrice,
                                    arrayOf<DeliveryMessage>(formatter.formatPrice(cart.promoDiscount)),
                                )
                            },
                            formatter.formatPrice(totalPrice),
                            paymentMethodName,
                            // списываемые бонусы показываются, только если их можно потратить
                            if (cart.isBonusesAvailable) {
                                // Only a parsable, positive bonus value is shown, for example
                                // "250". A value of "0" or an unparsable string gives empty text.
                                bonusesText.toDoubleOrNull()?.takeIf { it > 0.0 }?.let {
                                    DeliveryMessage.ResourceMessage(
                                        R.string.PlusMinusPrice,
                                        arrayOf<DeliveryMessage>(formatter.formatPrice(it)),
                                    )
                                } ?: "".toPlainText()
                            } else {
                                "".toPlainText()
                            },
                            paymentDetails?.kind == PaymentKind.CardPaymentOption,
                            // the chosen point's or address's delivery cost; the order has no services
                            when (deliveryMethod) {
                                is DeliveryMethod.PickupPoint -> deliveryDetails.pickupPoint?.deliveryTerms
                                is DeliveryMethod.Courier -> deliveryDetails.courierAddress?.deliveryTerms
                                else -> null
                            }?.let { formatter.formatPrice(it.amount) } ?: "".toPlainText(),
                            "".toPlainText(),
                            continueText,
                            !loaded.isSubmitting,
                        )
                    }

                    // The balance text falls back to 0 when bonuses did not parse. The enabled
                    // flag also requires cart.isBonusesAvailable, while the last argument reflects
                    // canSpendBonuses alone.
                    val spendState = SpendBonusesState(
                        viewModel.formatter.numberFormatter.format(bonuses ?: 0.0),
                        cart.isBonusesAvailable && canSpendBonuses,
                        { viewModel.onSpendBonusesClick() },
                        canSpendBonuses,
                    )

                    // onContinueClick is wired to two action slots. The delivery method, address
                    // and shop callbacks capture this loaded snapshot, so they act on the state
                    // this screen was built from. Actions stay enabled only while no submission is
                    // in progress.
                    SelectPaymentMethodState.Ready(
                        header,
                        notices,
                        paymentMethodItems,
                        promoCodes,
                        recipientState,
                        isPaymentSelected,
                        viewModel::onPaymentMethodSelected,
                        viewModel::onContinueClick,
                        viewModel::onOfferLinkClick,
                        viewModel::onDiscountDetails,
                        isReadyForCheckout,
                        cartItems,
                        continueText,
                        { viewModel.onDeliveryMethodClick(loaded, it) },
                        { viewModel.onDeliveryAddressClick(loaded) },
                        { viewModel.onShopClick(loaded) },
                        { viewModel.onDeliveryInfoClick() },
                        deliveryMethod,
                        deliveryDetails.initialMethod,
                        deliveryBlock,
                        orderSummary,
                        viewModel::onContinueClick,
                        loaded.isOfferTermsHintVisible,
                        viewModel::onAddConsultant,
                        loaded.assistant?.displayName,
                        !loaded.isSubmitting,
                        spendState,
                        viewModel::onBackToCartClick,
                    )
                } else {
                    // A Processing or Draft state without loaded data is shown as loading.
                    SelectPaymentMethodState.Loading
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

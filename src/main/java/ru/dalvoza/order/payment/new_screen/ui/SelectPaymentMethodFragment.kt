/*
 * Hosts the select-payment screen for one prepared order, passed as a Parcelable argument that
 * newInstance writes and the lazy view model reads. While the screen is composed, it draws the
 * view model's states and turns its events into navigation through the router. The cart handed to
 * the next screens comes from the store's current Loaded or Draft state when there is one, else
 * from the order as passed. A promo code applied on its own screen comes back through a result
 * listener and goes to the store.
 */
package ru.dalvoza.order.payment.new_screen.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import app.delivery.target.DeliveryMethod
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.route
import io.reactivex.disposables.CompositeDisposable
import locator.ServiceLocator
import ru.dalvoza.CheckoutStep
import ru.dalvoza.DeliveryAddressNavigatorImpl
import ru.dalvoza.ProfileEditNavigator
import ru.dalvoza.PromotionNavigator
import ru.dalvoza.domain.cart.ShopGroup
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.order.payment.changeaddress.ui.ChangeAddressFragment
import ru.dalvoza.order.payment.discount_details.ui.DiscountDetailsFragment
import ru.dalvoza.order.payment.new_screen.di.SelectPaymentMethodInjector
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.Intent
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodState
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelImpl.Event
import ru.dalvoza.pickup_point.ui.PickupPointFragment
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.promotion.promocode.apply.ApplyPromoCodeFragment
import ru.dalvoza.retail.presentation.OrderRouter

/**
 * Hosts the select-payment screen of one prepared order (argument "prepared_order"): draws the view
 * model's states and opens the screens its events ask for. The terms, delivery info and consultant
 * events have no screen here.
 */
class SelectPaymentMethodFragment : ComposeFragment() {

    /**
     * Made on first use, which is after onCreate; an instance made without newInstance has no
     * arguments, and requireArguments then throws.
     */
    private val viewModel by lazy {
        val order = requireArguments().getParcelable<PreparedOrder>(ARG_PREPARED_ORDER)
            ?: throw RuntimeException("Prepared order required!")
        SelectPaymentMethodInjector.component.viewModel.create(componentContext, order)
    }

    @Composable
    override fun Render() {
        // Until the first state arrives, the screen shows Loading; remember keeps the last state
        // across recompositions.
        var state by remember { mutableStateOf<SelectPaymentMethodState>(SelectPaymentMethodState.Loading) }
        // Keyed on the view model, the effect subscribes once and disposes both subscriptions when
        // Render leaves the composition.
        DisposableEffect(viewModel) {
            // Events merge the view model's own taps with OrderCreated for each Ready state of the
            // store, so an accepted order is opened from here.
            val disposables = CompositeDisposable(viewModel.states.subscribe { state = it }, viewModel.events.subscribe(::open))
            onDispose { disposables.dispose() }
        }
        SelectPaymentMethodScreen(onCloseClick = { getRouter().dispatch(ExitCommand) }, state = state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A promo code applied on its screen prices the order again with it.
        ApplyPromoCodeFragment.resultWrapper.listen(this) { cart ->
            cart.promoCodes.lastOrNull()?.let { viewModel.store.accept(Intent.ApplyPromoCode(it.code)) }
        }
    }

    /** The order as loaded now (its cart priced with the codes applied), else as it came. */
    private val loaded: ScreenState.Loaded?
        get() = when (val state = viewModel.store.state) {
            is ScreenState.Loaded -> state
            is ScreenState.Draft -> state.loadedState
            else -> null
        }

    /**
     * The loaded cart carries the promo codes applied since the screen opened; before loading
     * ends, it is the cart of the order as passed.
     */
    private fun open(event: Event) {
        val cart = (loaded?.preparedOrder ?: viewModel.preparedOrder).cart
        when (event) {
            is Event.OrderCreated -> OrderRouter().showAcceptedOrder(getRouter(), event.order as Order)
            Event.BackToCart -> getRouter().dispatch(ExitCommand)
            // Only a courier delivery is priced as DELIVERY; pickup, or no loaded state, gives
            // PICKUP_RETAIL.
            Event.EnterPromoCode -> forward(
                ServiceLocator.instance.get(PromotionNavigator::class.java).createApplyPromoCodeFragment(
                    cart, if (loaded?.delivery?.method == DeliveryMethod.Courier) CartDeliveryType.DELIVERY else CartDeliveryType.PICKUP_RETAIL,
                ),
            )
            // One line for the codes, joined, with their discount, and one for spent bonuses;
            // lines of 0.0 are dropped. Example: promoDiscount 300.0 and bonusDiscountAmount 0.0
            // leave one line, and the total is 300.0.
            Event.OpenDiscountDetails -> DiscountDetailsFragment().apply {
                val lines = listOf(cart.promoCodes.joinToString { it.code } to cart.promoDiscount, getString(ru.dalvoza.R.string.cart_spend_bonuses_title) to cart.bonusDiscountAmount)
                    .filter { it.second != 0.0 }.map { ShopGroup(it.first, it.second) }
                arguments = Bundle().apply {
                    putParcelableArrayList("discount_details", ArrayList(lines))
                    putDouble("total_discount_amount", lines.sumOf { it.amount })
                }
            }.show(childFragmentManager, null)
            is Event.ChooseShop -> openPickupPoints()
            is Event.ChooseDeliveryAddress -> when {
                // A non-courier method opens the pickup points; a courier without an address opens
                // address entry; a courier with one opens the address change with the cart.
                event.loaded.delivery.method != DeliveryMethod.Courier -> openPickupPoints()
                event.loaded.delivery.courierAddress == null ->
                    forward(DeliveryAddressNavigatorImpl().createDeliveryAddressFragment(CheckoutStep.ProductsStep(cart.products), null))
                else -> forward(ChangeAddressFragment().apply { arguments = Bundle().apply { putParcelable("cart", cart) } })
            }
            // EditUser and EditGuest both open the person editor, made by two different factory
            // methods.
            Event.EditUser -> forward(ServiceLocator.instance.get(ProfileEditNavigator::class.java).createEditPersonFragment())
            Event.EditGuest -> forward(ServiceLocator.instance.get(ProfileEditNavigator::class.java).createEditPersonFragmentDefault())
            // These events are consumed here without navigation.
            Event.OpenOfferTerms, Event.OpenDeliveryInfo, Event.AddConsultant -> Unit
        }
    }

    /** The pickup points for the order's products. */
    private fun openPickupPoints() = forward(
        PickupPointFragment().apply {
            // Unlike open, this takes the products of the order as passed, not of the loaded
            // state.
            arguments = Bundle().apply { putParcelableArrayList("ARG_CART_PRODUCTS", ArrayList(viewModel.preparedOrder.cart.products)) }
        },
    )

    /**
     * Each screen here is pushed on top of this one through the router.
     */
    private fun forward(fragment: Fragment) = getRouter().dispatch(ForwardCommand2(fragment.route(), false))

    companion object {
        private const val ARG_PREPARED_ORDER = "prepared_order"

        // The only place that writes the argument the view model needs.
        fun newInstance(preparedOrder: PreparedOrder) = SelectPaymentMethodFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_PREPARED_ORDER, preparedOrder) }
        }
    }
}

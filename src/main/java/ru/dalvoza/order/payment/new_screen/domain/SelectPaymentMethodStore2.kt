/*
 * Keeps the screen state in a BehaviorSubject that starts as Loading, and begins loading in the
 * constructor. Loading filters the order's payment kinds through SupportedPaymentOptionsFilter on
 * the io scheduler and publishes Loaded or Failure on the main scheduler. accept routes intents in
 * three ways: Retry reloads only from Failure; Continue and promo-code changes start async work
 * from the Loaded held by Loaded, Draft or Processing; the other intents reduce that Loaded
 * synchronously. Checking out publishes Draft when something is missing, otherwise Processing
 * followed by Ready or Failure.
 */
package ru.dalvoza.order.payment.new_screen.domain

import app.delivery.target.DeliveryMethod
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import paymentoptions.PaymentDetails
import paymentoptions.PaymentKind
import recipient.toOrder
import ru.dalvoza.domain.Destination
import ru.dalvoza.domain.order.Recipient
import ru.dalvoza.domain.order.payment.PaymentAction
import ru.dalvoza.order.payment.new_payment.domain.kindOf
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.Intent
import ru.dalvoza.order.payment.new_screen.domain.SelectPaymentMethodStore.ScreenState
import app.analytics3.AnalyticsHolder
import app.promotion.PromotionDataSource
import app.tasks.TaskSourceHolder
import appinfo.ApplicationInfo
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.order.CreateOrderBasedOnUserType
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.assist.EraseAssistantCode
import ru.dalvoza.domain.order.assist.GetAssistantCodeByLogin
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode
import ru.dalvoza.domain.payment.SupportedPaymentOptionsFilter
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.domain.shop.GetShopsByIds
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodPresenter
import ru.dalvoza.order.user.OrderUserType

/**
 * The select-payment screen's store for one prepared order, made by NewScreenFactory with its
 * sources in the order of this constructor: it shows the order with the payment methods that this
 * app and device take, keeps the seller's choices, and creates the order on check-out.
 */
class SelectPaymentMethodStore2(
    val rxHolder: RxHolder,
    val schedulerProvider: SchedulerProvider,
    val storeFactory: StoreFactory,
    val orderUserType: OrderUserType,
    val createOrderBasedOnUserType: CreateOrderBasedOnUserType,
    val cartUseCase: CartUseCase,
    val analyticsHolder: AnalyticsHolder,
    val promotionDataSource: PromotionDataSource,
    val getShopsByIds: GetShopsByIds,
    val profileRepository2: ProfileRepository2,
    val taskSourceHolder: TaskSourceHolder,
    val getOrEraseAssistantCode: GetOrEraseAssistantCode,
    val getAssistantCodeByLogin: GetAssistantCodeByLogin,
    val eraseAssistantCode: EraseAssistantCode,
    val resolveLocationIssuesOnUi: ResolveLocationIssuesOnUi,
    val presenter: SelectPaymentMethodPresenter,
    val supportedPaymentOptionsFilter: SupportedPaymentOptionsFilter,
    val applicationInfo: ApplicationInfo,
    val cartDataSource: CartDataSource,
    val authUseCase: AuthUseCase,
    val preparedOrder: PreparedOrder,
) : SelectPaymentMethodStore {

    /**
     * Because of the default value, a subscriber gets Loading at once even before load finishes.
     * Later subscribers always get the latest state first.
     */
    private val subject = BehaviorSubject.createDefault<ScreenState>(ScreenState.Loading)
    /**
     * Holds every load, price and checkout subscription made by this store.
     */
    private val disposables = CompositeDisposable()

    /**
     * This must stay below subject and disposables. Property initializers and init blocks run in
     * source order, so placed earlier, load would find them still null.
     */
    init {
        // The filter request starts as soon as the store is made, before anyone subscribes; the
        // subject replays the result to later subscribers.
        load()
    }

    /**
     * Falls back to Loading only if the subject holds no value.
     */
    override val state: ScreenState
        get() = subject.value ?: ScreenState.Loading

    /**
     * Returns the subject itself typed as Observable, so callers cannot push states into it.
     */
    override fun states(): Observable<ScreenState> = subject

    /**
     * The state is read once so every check in the chosen branch sees the same snapshot.
     */
    override fun accept(intent: Intent) {
        val current = state
        // Any other intent reduces a Loaded in place. From a Draft it reduces the draft's Loaded
        // and stays a Draft. In Loading, Processing, Ready or Failure it is dropped.
        when (intent) {
            // Retry does nothing unless the state is Failure. It rebuilds from the constructor's
            // preparedOrder, so prices and codes from an earlier price() call are lost.
            Intent.Retry -> if (current is ScreenState.Failure) load()
            // While Processing, Continue and code changes are dropped, so a second tap cannot send
            // the order twice. From a Draft, Continue tries checkout again with the draft's
            // Loaded.
            Intent.Continue -> loadedOf(current)?.let { if (current !is ScreenState.Processing) checkOut(it) }
            is Intent.ApplyPromoCode -> loadedOf(current)?.let { if (current !is ScreenState.Processing) price(it, it.appliedPromoCodes + intent.code) }
            is Intent.RemovePromoCode -> loadedOf(current)?.let { if (current !is ScreenState.Processing) price(it, it.appliedPromoCodes - intent.code) }
            else -> when (current) {
                is ScreenState.Loaded -> subject.onNext(current.reduce(intent))
                is ScreenState.Draft -> current.loadedState?.let { subject.onNext(ScreenState.Draft(it.reduce(intent))) }
                else -> Unit
            }
        }
    }

    /** The payment methods of the order are checked against what this app and device take, then the order shows. */
    private fun load() {
        // Published first so that a Retry out of Failure shows progress.
        subject.onNext(ScreenState.Loading)
        // Only payment kinds are checked, once each: three card options and one cash option ask
        // about two kinds.
        val options = preparedOrder.cart.paymentOptions
        // The returned set decides each method's isAvailable in loaded().
        disposables.add(
            supportedPaymentOptionsFilter.filterSupportedOptions(options.map { kindOf(it) }.distinct())
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribe(
                    { supported -> subject.onNext(loaded(supported.toSet())) },
                    { error -> subject.onNext(ScreenState.Failure(error)) },
                ),
        )
    }

    /**
     * A promo code applied or removed: the back end prices the order's cart with [codes] (a code it
     * refuses comes back with its error and is not applied); the order then shows that cart, the
     * seller's choices kept.
     */
    private fun price(loaded: ScreenState.Loaded, codes: Set<String>) {
        // Prices the products of the order's own cart, not the cart shown on screen.
        val cart = loaded.preparedOrder.cart
        // Rebuilds the supported kinds from the available methods without asking the filter again.
        // This works because loaded() gives every method non-null details carrying its kind.
        val supported = loaded.paymentMethods.filter { it.isAvailable }.mapNotNull { it.details?.kind }.toSet()
        // Store and PickupPoint both count as pickup; only Courier does not.
        val pickup = loaded.delivery.method != DeliveryMethod.Courier
        // The bonuses flag sent is whatever the seller has toggled on screen.
        disposables.add(
            cartUseCase.execute(CartUseCase.Params(cart.products, codes.toList(), pickup, loaded.cart.isBonusesAvailable))
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribe(
                    { priced ->
                        val latest = loadedOf(state) ?: loaded
                        // latest is read when the answer arrives, so choices made during the
                        // request win over those at request time. If the state then holds no
                        // Loaded, the one passed in is used.
                        val order = loaded.preparedOrder.with(loaded.preparedOrder.recipient, priced)
                        // The Loaded is rebuilt from the priced cart, so appliedPromoCodes keeps
                        // only codes the back end accepted, and isPromotionsCollapsed resets to
                        // true.
                        val next = loaded(supported, order)
                        // Delivery, the chosen payment method, the guest toggle and the bonuses
                        // flag are carried over from latest. Everything else comes from the new
                        // pricing.
                        subject.onNext(
                            next.copy(
                                cart = next.cart.copy(isBonusesAvailable = latest.cart.isBonusesAvailable),
                                delivery = latest.delivery,
                                selectedPaymentMethod = latest.selectedPaymentMethod,
                                isGuestRecipient = latest.isGuestRecipient,
                            ),
                        )
                    },
                    { error -> subject.onNext(ScreenState.Failure(error)) },
                ),
        )
    }

    /**
     * Builds the Loaded of an order; the first load uses the constructor's preparedOrder.
     */
    private fun loaded(supported: Set<PaymentKind>, order: PreparedOrder = preparedOrder): ScreenState.Loaded {
        val cart = order.cart
        // Only a RegularOrder has a destination; other order kinds, and a RegularOrder with no
        // destination, give Store.
        val method = when (val destination = (order as? PreparedOrder.RegularOrder)?.destination) {
            is Destination.ToAddress -> DeliveryMethod.Courier
            is Destination.ToPickupPoint -> DeliveryMethod.PickupPoint
            null -> DeliveryMethod.Store
        }
        // Each payment option of the cart is offered for each way the cart can be delivered.
        val methods = cart.deliveryTypes.flatMap { type ->
            cart.paymentOptions.map { option ->
                val kind = kindOf(option)
                // Every method gets PaymentDetails(kind, APP), so details is never null. The
                // option's details text becomes the subtitle, and the bonus and price fields start
                // empty. Two delivery types and two options give four methods, each id appearing
                // once per type.
                SelectPaymentMethodStore.PaymentMethod(
                    option.id, option.name, option.details, null, null, kind in supported, type,
                    PaymentDetails(kind, PaymentAction.APP), 0.0, null, null, null, null,
                )
            }
        }
        // The header counts summed quantities. Shop maps, guest, assistant and shops start empty.
        // The user's firstName is the recipient's name and lastName is empty. A product's discount
        // is the cart promo code whose promotion id matches the price's promoCodeId.
        return ScreenState.Loaded(
            preparedOrder = order,
            headerInfo = SelectPaymentMethodStore.HeaderInfo(cart.products.sumOf { it.quantity.count }, cart.total),
            cart = SelectPaymentMethodStore.CartInfo(
                products = cart.products.map { product ->
                    SelectPaymentMethodStore.CartInfo.Item(
                        product.product,
                        product.quantity,
                        product.price?.promoCodeId?.let { id -> cart.promoCodes.firstOrNull { it.promotion?.id == id } },
                        product.price?.discountAmount ?: 0.0,
                    )
                },
                inStockShops = emptyMap(),
                preorderShops = emptyMap(),
                deliveryTypes = cart.deliveryTypes,
                bonuses = cart.bonusDiscountAmount.toString(),
                isBonusesAvailable = cart.useBonuses,
                basePrice = cart.basePrice,
                discount = cart.discount,
                promoDiscount = cart.promoDiscount,
                totalPrice = cart.total,
            ),
            delivery = SelectPaymentMethodStore.DeliveryDetails(method, method, null, null, null, null),
            paymentMethods = methods,
            selectedPaymentMethod = null,
            promotions = cart.promotions.map { promotion ->
                SelectPaymentMethodStore.Promotion(
                    promotion.promotionCode?.let { SelectPaymentMethodStore.Promotion.Code(it.code) },
                    SelectPaymentMethodStore.Promotion.Discount(promotion.discount.value),
                    promotion.activeUntil,
                )
            },
            appliedPromoCodes = cart.promoCodes.filter { it.error == null }.map { it.code }.toSet(),
            isPromotionsCollapsed = true,
            user = order.recipient?.let { SelectPaymentMethodStore.Customer(it.name, "", it.phone, it.email) },
            guest = null,
            isGuestRecipient = false,
            isRecipientEditable = false,
            assistant = null,
            shops = emptyList(),
            isOfferTermsHintVisible = false,
            isSubmitting = false,
            itemsAlpha = 1f,
        )
    }

    /**
     * Pure and synchronous: nothing here asks the back end. Because ids repeat per delivery type,
     * selecting by id takes the first available entry with that id.
     */
    private fun ScreenState.Loaded.reduce(intent: Intent): ScreenState.Loaded = when (intent) {
        is Intent.SelectPaymentMethod ->
            copy(selectedPaymentMethod = paymentMethods.firstOrNull { it.id == intent.methodId && it.isAvailable } ?: selectedPaymentMethod)
        Intent.TogglePromotions -> copy(isPromotionsCollapsed = !isPromotionsCollapsed)
        // Only flips the flag; totals are not recomputed until a promo code changes.
        Intent.ToggleSpendBonuses -> copy(cart = cart.copy(isBonusesAvailable = !cart.isBonusesAvailable))
        Intent.ToggleGuestRecipient -> copy(isGuestRecipient = !isGuestRecipient)
        is Intent.SelectDelivery -> copy(delivery = delivery.copy(method = intent.section.method))
        // accept never sends these here; they are listed only so the when stays exhaustive.
        Intent.Retry, Intent.Continue, is Intent.ApplyPromoCode, is Intent.RemovePromoCode -> this
    }

    /**
     * Without a payment method or a recipient the order stays a draft that shows what is missing;
     * else it is created for the chosen method and recipient.
     */
    private fun checkOut(loaded: ScreenState.Loaded) {
        // Stays null until a SelectPaymentMethod matches an available method.
        val method = loaded.selectedPaymentMethod
        // The user counts only with a non-empty first name and phone.
        val user = loaded.user?.takeIf { it.firstName.isNotEmpty() && it.phone.isNotEmpty() }
        // The guest is used when the toggle is on, otherwise the checked user.
        val recipient = if (loaded.isGuestRecipient) loaded.guest else user
        // A Draft keeps the Loaded, so later intents still reduce it and Continue can try again.
        if (method == null || recipient == null) {
            subject.onNext(ScreenState.Draft(loaded))
            return
        }
        // Publishing Processing before the request blocks further Continue and promo-code intents
        // in accept.
        subject.onNext(ScreenState.Processing(loaded.copy(isSubmitting = true)))
        // The recipient and the bonuses choice are written into a copy of the order; the store's
        // preparedOrder is left as it was.
        val order = loaded.preparedOrder.with(recipient.toOrder(), loaded.cart.isBonusesAvailable)
        // Whatever the use case returns is kept untyped in Ready.
        @Suppress("UNCHECKED_CAST")
        val created = createOrderBasedOnUserType.execute(
            CreateOrderBasedOnUserType.Params(orderUserType, order, method.id),
        ) as Single<Any>
        // Ends in Ready or Failure; from Failure, Retry reloads the order from scratch.
        disposables.add(
            created.subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribe(
                    { result -> subject.onNext(ScreenState.Ready(result)) },
                    { error -> subject.onNext(ScreenState.Failure(error)) },
                ),
        )
    }

    /**
     * Changes only useBonuses in the order's cart.
     */
    private fun PreparedOrder.with(recipient: Recipient, useBonuses: Boolean): PreparedOrder =
        with(recipient, cart.copy(useBonuses = useBonuses))

    /**
     * Each order kind has its own copy, so the when must name every subtype; as an expression it
     * must be exhaustive, so these four branches cover them all.
     */
    private fun PreparedOrder.with(recipient: Recipient?, cart: ru.dalvoza.domain.cart.Cart): PreparedOrder {
        return when (this) {
            is PreparedOrder.ScannedOrder -> copy(recipient = recipient, cart = cart)
            is PreparedOrder.PreparedOrderItems -> copy(recipient = recipient, cart = cart)
            is PreparedOrder.RegularOrder -> copy(recipient = recipient, cart = cart)
            is PreparedOrder.ReturnOrder -> copy(recipient = recipient, cart = cart)
        }
    }

    /**
     * Draft and Processing may carry no Loaded; null means the intent has nothing to work on.
     */
    private fun loadedOf(state: ScreenState): ScreenState.Loaded? = when (state) {
        is ScreenState.Loaded -> state
        is ScreenState.Draft -> state.loadedState
        is ScreenState.Processing -> state.loadedState
        else -> null
    }

    /** Makes the store of one prepared order (NewScreenFactory). */
    fun interface Factory {
        /**
         * Making a store starts loading at once, through its init block.
         */
        fun create(preparedOrder: PreparedOrder): SelectPaymentMethodStore2
    }
}

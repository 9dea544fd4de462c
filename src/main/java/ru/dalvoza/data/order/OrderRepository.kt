/*
 * Turns prepared orders into create requests, sends them through the network client, and maps each
 * response to an Order whose shop data is then filled in by populateListShopFromCache. On success,
 * createOrder clears the cart and notifies the registered listeners, in that order. Before an
 * error reaches the caller, specific server errors are rewritten as domain exceptions. Employee
 * lookups, paged order lists and the stored assistant code read from shared preferences share the
 * same network client and API. Every network call is subscribed on the IO scheduler.
 */
package ru.dalvoza.data.order

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.cart.CartItemMapper
import ru.dalvoza.data.cart.PromoCode2
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.domain.Destination
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.NotEnoughItemForCartException
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.order.IncorrectAssistantCodeException
import ru.dalvoza.domain.order.IncorrectEmailException
import ru.dalvoza.domain.order.IncorrectPromoCodeException
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.domain.order.OrderRepository2
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.ShopBalance
import ru.dalvoza.domain.order.assist.AssistantProfile
import ru.dalvoza.domain.order.AssistantCode
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements OrderRepository2; all four create methods end in createOrder, so their success and
 * error handling is the same.
 */
class OrderRepository(
    dispatchers: RxHolder,
    private val network: NetworkClient2,
    private val orderApi: OrderApi,
    private val schedulers: SchedulerProvider,
    internal val sharedPreferences: SharedPreferences,
    private val cartDataSource: CartDataSource,
    private val populateListShopFromCache: PopulateListShopFromCache
) : OrderRepository2 {

    /**
     * Each listener gets every successfully created order; the copy-on-write list can be iterated
     * while other threads add or remove listeners.
     */
    private val orderListeners = CopyOnWriteArrayList<(Order) -> Unit>()

    private var authorizationLiveData = io.reactivex.subjects.BehaviorSubject.create<Any>()
    private var employeeStream = PublishSubject.create<Any>()
    private val sessionEndStream = PublishSubject.create<Unit>()

    /**
     * Looks the employee up by username and keeps only id, username and display name;
     * findOrderByNumber builds on it.
     */
    fun getShortEmployeeByUsername(username: String): Single<AssistantProfile> =
        network.execute(orderApi.getEmployeeByUsername(username))
            .map {
                AssistantProfile(
                    id = it.id,
                    username = it.username,
                    displayName = it.displayName
                )
            }
            .subscribeOn(schedulers.ioScheduler)

    /**
     * Despite the name, the order is fetched by its id and mapped in full form, not the minimal
     * list form.
     */
    override fun findOrderByBarcode(orderId: String): Single<Order> =
        network.execute(orderApi.getOrder(orderId))
            .flatMap { orderResponse ->
                val order = OrderMapper.toOrder(orderResponse)
                // Invokes the cache helper as a function; its Single replaces the plain mapped
                // order.
                populateListShopFromCache(order)
            }
            .subscribeOn(schedulers.ioScheduler)

    /**
     * Same mapping as the username lookup, keyed by employee id instead; findOrderStatus delegates
     * here.
     */
    fun getShortEmployeeById(id: String): Single<AssistantProfile> =
        network.execute(orderApi.getEmployee(id))
            .map {
                AssistantProfile(
                    id = it.id,
                    username = it.username,
                    displayName = it.displayName
                )
            }
            .subscribeOn(schedulers.ioScheduler)

    /**
     * The scanned order's barcode becomes the order number, and its shop balances travel with the
     * request.
     */
    override fun createScannedOrder(
        preparedOrder: PreparedOrder.ScannedOrder,
        deliveryPaymentOptionId: String,
        assistantCode: String?,
    ): Single<Order> {

        val recipient = preparedOrder.recipient

        // Returning an error Single instead of throwing reports the failure to the subscriber, and
        // no request is sent.
        if (recipient == null) {
            return Single.error(IllegalArgumentException("Recipient required!"))
        }

        // Each shop balance becomes one barcode/balance pair, so two shop balances give two
        // entries.
        val balances = preparedOrder.shopBalances.map { BarcodeCount(it.barcode, it.balance) }

        return createOrder(
            OrderCreateRequest.create(
                orderNumber = preparedOrder.barcode,
                items = CartItemMapper.map(preparedOrder.cart.products),
                recipient = recipient,
                productBalances = balances,
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                assistantCode = assistantCode,
                uppercaseCartPromoCodes = preparedOrder.cart.buildUppercaseCartItems(),
                isConfirmed = preparedOrder.isConfirmed
            )
        )
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * The destination decides whether addressId or pickupPointId is filled; a given destination is
     * one subtype, so at most one is set.
     */
    override fun createRegularOrder(
        preparedOrder: PreparedOrder.RegularOrder,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order> {

        val recipient = preparedOrder.recipient
        if (recipient == null) {
            return Single.error(IllegalArgumentException("Recipient required!"))
        }

        val cart = preparedOrder.cart
        val items = CartItemMapper.map(cart.products)

        val dest = preparedOrder.destination

        // The delivery address's name is what gets sent as the address id.
        val addrId: String? = (dest as? Destination.ToAddress)?.deliveryAddress?.address?.name

        val pickup: String? = (dest as? Destination.ToPickupPoint)?.pickupPointId

        // Address details are only sent when at least one of them is filled in
        val details: AddressDetails? =
            (dest as? Destination.ToAddress)?.deliveryAddress?.takeIf {
                // Whitespace-only values count as blank, so an apartment of "  " alone still drops
                // the details.
                val noDetails = listOf(
                    it.details.comment,
                    it.details.apartment,
                    it.details.entrance,
                    it.details.floor
                ).all(String::isBlank)
                !noDetails
            }?.let {
                // The domain apartment field is sent as flat.
                AddressDetails(
                    comment = it.details.comment,
                    entrance = it.details.entrance,
                    flat = it.details.apartment,
                    floor = it.details.floor
                )
            }

        return createOrder(
            OrderCreateRequest.create(
                items = items,
                recipient = recipient,
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                assistantCode = assistantCode,
                addressId = addrId,
                pickupPointId = pickup,
                details = details,
                uppercaseCartPromoCodes = cart.buildUppercaseCartItems(),
                isConfirmed = preparedOrder.isConfirmed
            )
        ).subscribeOn(schedulers.ioScheduler)
    }

    /**
     * A return order carries its own order number but no destination, balances or address details.
     */
    override fun createReturnOrder(
        preparedOrder: PreparedOrder.ReturnOrder,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order> {

        val recipient = preparedOrder.recipient
        if (recipient == null) {
            return Single.error(IllegalArgumentException("Recipient required!"))
        }

        val cart = preparedOrder.cart

        val entries = CartItemMapper.map(cart.products)

        // Despite its name, this holds the cart's promo codes, not the cart entries.
        val items = cart.buildUppercaseCartItems()

        val isConfirmed = preparedOrder.isConfirmed

        return createOrder(
            OrderCreateRequest.create(
                orderNumber = preparedOrder.orderNumber,
                recipient = recipient,
                items = entries,
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                assistantCode = assistantCode,
                uppercaseCartPromoCodes = items,
                isConfirmed = isConfirmed
            )
        )
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * The request is built lazily: the callable runs only on subscription, on the IO thread, and
     * anything it throws becomes this Single's error.
     */
    override fun createOrderWithItems(
        preparedOrder: PreparedOrder.PreparedOrderItems,
        productBalances: List<ShopBalance>,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order> {

        val recipient = preparedOrder.recipient
        if (recipient == null) {
            return Single.error(IllegalArgumentException("Recipient required!"))
        }

        // The callable gets this repository along with the balances, and its result is the request
        // handed to createOrder.
        return productBalances
            .let { balances ->
                CreateOrderCallable(
                    shopBalances = balances,
                    prepareOrder = preparedOrder,
                    orderRepository = this,
                    deliveryPaymentOptionId = deliveryPaymentOptionId,
                    assistantCode = assistantCode,
                    recipient = recipient
                )
            }
            .let { Single.fromCallable(it) }
            .flatMap { createOrder(it) }
            .subscribeOn(schedulers.ioScheduler)
    }

    /**
     * Completable.fromAction runs the cancel action only when subscribed; no scheduler is applied
     * here, so it runs on the subscribing thread.
     */
    override fun cancelOrder(orderId: String?): Completable =
        CancelOrderAction(this, orderId).run(Completable::fromAction)

    /**
     * Requests a page of ten orders, maps each in minimal form, then fills shop data item by item.
     */
    override fun getMyOrders(
        type: OrderDeliveryType?,
        page: Int
    ): Single<Page<Order>> =
        network.execute(
            orderApi.getOrders(
                deliveryType = when (type) {
                    // Any value not listed, including null, sends no delivery type.
                    OrderDeliveryType.PICKUP -> DeliveryType.PICKUP
                    OrderDeliveryType.PICKUP_NOW -> DeliveryType.PICKUP_NOW
                    OrderDeliveryType.DELIVERY -> DeliveryType.DELIVERY
                    else -> null
                }?.value,
                page = page,
                pageSize = 10
            )
        )
            .map { response ->
                val items = response.results.map { OrderMapper.toOrder(it, minimal = true) }
                // The count is carried over unchanged when the page is rebuilt after population.
                Page(items, response.count)
            }
            .flatMap { page ->
                Observable.fromIterable(page.items)
                    .flatMapSingle(populateListShopFromCache::invoke)
                    .toList()
                    .map { items ->
                        Page(items, page.count)
                    }
            }
            .subscribeOn(schedulers.ioScheduler)

    /**
     * A null from the stored-value read yields an empty Maybe; no scheduler is set, so the read
     * happens on the subscriber's thread.
     */
    override fun getLastOrder(): Maybe<AssistantCode> =
        Maybe.fromCallable<AssistantCode> { CancelOrderAction.read(sharedPreferences) }

    /**
     * Core create path: send the request, map the response, populate shops, clear the cart, notify
     * listeners, then translate errors.
     */
    fun createOrder(request: OrderCreateRequest): Single<Order> =
        network.execute(orderApi.createOrder(request))
            .flatMap { orderResponse ->
                val order = OrderMapper.toOrder(orderResponse)
                populateListShopFromCache(order)
            }
            .doOnSuccess {
                // The cart is cleared only after the order is created and populated, so a failed
                // request leaves it intact. If clearing or a listener throws, that exception also
                // reaches the error mapping below and passes through unchanged.
                cartDataSource.clearCart()
            }
            .doOnSuccess { order -> orderListeners.forEach { it(order) } }
            .onErrorResumeNext {
                Single.error(
                    when {
                        // Branches are checked in order and the first match wins; for example, a
                        // promo_codes error with a null code falls through to the later checks.
                        it is ServerException && it.field == "recipient_email" -> {
                            IncorrectEmailException()
                        }
                        it is ServerException && it.field == "promo_codes"
                                && it.code != null -> {
                            // The branch condition already ensures a non-null code, and a missing
                            // message becomes an empty string.
                            IncorrectPromoCodeException(requireNotNull(it.code), it.message ?: "")
                        }
                        // An employee error without a code is not rewritten and reaches the caller
                        // as the original ServerException.
                        it is ServerException && it.field == "employee"
                                && it.code != null -> {
                            IncorrectAssistantCodeException(it.message ?: "")
                        }
                        // Matches on the message prefix in any case, such as "Not enough items for
                        // ...", whatever the field is.
                        it is ServerException
                                && it.message?.startsWith("not enough items for ", ignoreCase = true) == true -> {
                            NotEnoughItemForCartException.Companion.create(it.message)
                        }
                        else -> {
                            // Any other error, including non-server ones, is passed on as is.
                            it
                        }
                    }
                )
            }
            .subscribeOn(schedulers.ioScheduler)

    /**
     * Drops promo codes that carry an error and upper-cases the rest with the default locale, so
     * "summer10" is sent as "SUMMER10".
     */
    fun Cart.buildUppercaseCartItems(): List<PromoCode2> {
        return promoCodes
            .filter { it.error == null }
            .map { cartPromoCode ->
                PromoCode2(
                    code = cartPromoCode.code.uppercase(Locale.getDefault())
                )
            }
    }

    /** The employee with [username] as the assistant of an order; nothing is saved. */
    override fun findOrderByNumber(username: String): Single<AssistantCode> =
        getShortEmployeeByUsername(username).map { AssistantCode(it.id, it.username, org.threeten.bp.OffsetDateTime.now()) }

    /** The employee with id [employeeId]. */
    override fun findOrderStatus(employeeId: String): Single<AssistantProfile> = getShortEmployeeById(employeeId)

    /** Maps the back end's order, [minimal] (the list's short form) without pickup-point coordinates. */
    private object OrderMapper {
        // minimal defaults to false, so single-order paths get the full form; passing true flips
        // the first argument to false.
        fun toOrder(response: OrderResponse, minimal: Boolean = false): Order = response.toOrder(!minimal, true)
    }
}

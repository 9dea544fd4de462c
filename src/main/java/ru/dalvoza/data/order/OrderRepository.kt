package ru.dalvoza.data.order

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.cart.CartProduct2
import ru.dalvoza.data.cart.PromoCode2
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.domain.Destination
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.NotEnoughItemForCartException
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.order.AssistantCode
import ru.dalvoza.domain.order.IncorrectAssistantCodeException
import ru.dalvoza.domain.order.IncorrectEmailException
import ru.dalvoza.domain.order.IncorrectPromoCodeException
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderDeliveryType
import ru.dalvoza.domain.order.OrderRepository2
import ru.dalvoza.domain.order.PreparedOrder
import ru.dalvoza.domain.order.Recipient
import ru.dalvoza.domain.order.ShopBalance
import ru.dalvoza.domain.order.assist.AssistantProfile
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The customer's orders on the back end: creating them from the cart (cleared once an order is
 * made), the order list and a single order, and the shop assistant named for the next order
 * (kept in [sharedPreferences]). The order number of a scanned or return order and the
 * confirmation flag are not sent: the order request has no fields for them.
 */
class OrderRepository(
    dispatchers: RxHolder,
    private val network: NetworkClient2,
    private val orderApi: OrderApi,
    private val schedulers: SchedulerProvider,
    private val sharedPreferences: SharedPreferences,
    private val cartDataSource: CartDataSource,
    private val populateListShopFromCache: PopulateListShopFromCache
) : OrderRepository2 {

    /**
     * Copy-on-write iteration uses a snapshot, so a listener may add or remove listeners while
     * being notified without a ConcurrentModificationException.
     */
    private val orderListeners = CopyOnWriteArrayList<(Order) -> Unit>()

    override fun createScannedOrder(
        preparedOrder: PreparedOrder.ScannedOrder,
        deliveryPaymentOptionId: String,
        assistantCode: String?,
    ): Single<Order> {
        // A missing recipient fails the returned Single right away, so no request is sent.
        val recipient = preparedOrder.recipient
            ?: return Single.error(IllegalArgumentException("Recipient required!"))
        return createOrder(
            request(
                cart = preparedOrder.cart,
                recipient = recipient,
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                assistantCode = assistantCode,
                balances = preparedOrder.shopBalances,
            )
        )
    }

    override fun createOrderWithItems(
        preparedOrder: PreparedOrder.PreparedOrderItems,
        items: List<ShopBalance>,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order> {
        val recipient = preparedOrder.recipient
            ?: return Single.error(IllegalArgumentException("Recipient required!"))
        return createOrder(
            request(
                cart = preparedOrder.cart,
                recipient = recipient,
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                assistantCode = assistantCode,
                balances = items,
            )
        )
    }

    override fun createRegularOrder(
        preparedOrder: PreparedOrder.RegularOrder,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order> {
        val recipient = preparedOrder.recipient
            ?: return Single.error(IllegalArgumentException("Recipient required!"))
        val destination = preparedOrder.destination
        val deliveryAddress = (destination as? Destination.ToAddress)?.deliveryAddress
        // Address details are only sent when at least one of them is filled in; empty and
        // whitespace-only values both count as missing.
        val details = deliveryAddress?.details?.takeIf {
            listOf(it.comment, it.apartment, it.entrance, it.floor).any(String::isNotBlank)
        }?.let {
            AddressDetails(it.apartment, it.entrance, it.floor, it.comment)
        }
        return createOrder(
            request(
                cart = preparedOrder.cart,
                recipient = recipient,
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                assistantCode = assistantCode,
                address = deliveryAddress?.address?.name,
                pickupPointId = (destination as? Destination.ToPickupPoint)?.pickupPointId,
                details = details,
            )
        )
    }

    override fun createReturnOrder(
        preparedOrder: PreparedOrder.ReturnOrder,
        deliveryPaymentOptionId: String,
        assistantCode: String?
    ): Single<Order> {
        val recipient = preparedOrder.recipient
            ?: return Single.error(IllegalArgumentException("Recipient required!"))
        return createOrder(
            request(
                cart = preparedOrder.cart,
                recipient = recipient,
                deliveryPaymentOptionId = deliveryPaymentOptionId,
                assistantCode = assistantCode,
            )
        )
    }

    private fun request(
        cart: Cart,
        recipient: Recipient,
        deliveryPaymentOptionId: String,
        assistantCode: String?,
        balances: List<ShopBalance>? = null,
        address: String? = null,
        pickupPointId: String? = null,
        details: AddressDetails? = null,
    ): OrderCreateRequest = OrderCreateRequest.OrderCreateFactory.create(
        pickupPointId = pickupPointId,
        address = address,
        addressDetails = details,
        deliveryPaymentOptionId = deliveryPaymentOptionId,
        products = cart.products.map { CartProduct2(it.product.id, it.quantity.size, it.quantity.count) },
        assistantCode = assistantCode,
        recipient = recipient,
        // Each shop balance is sent as a barcode with its count.
        balances = balances?.map { BarcodeCount(it.barcode, it.balance) },
        promoCodes = cart.buildUppercaseCartItems(),
        useBonuses = cart.useBonuses,
    )

    override fun getMyOrders(
        type: OrderDeliveryType?,
        page: Int
    ): Single<Page<Order>> =
        network.execute(
            orderApi.getOrders(
                deliveryType = when (type) {
                    // A null type sends no type filter, so orders of every delivery type are
                    // returned.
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
                // The count is the server's total for all pages, not the size of this page.
                Page(response.results.map { it.toOrder(false, true) }, response.count)
            }
            .flatMap { page ->
                Observable.fromIterable(page.items)
                    .concatMapSingle { populateListShopFromCache(it) }
                    .toList()
                    .map { items -> Page(items, page.count) }
            }
            .subscribeOn(schedulers.ioScheduler)

    override fun findOrderByBarcode(orderBarcode: String): Single<Order> =
        network.execute(orderApi.getOrder(orderBarcode))
            // Shop details are filled from the cache before the order is emitted.
            .flatMap { populateListShopFromCache(it.toOrder(true, true)) }
            .subscribeOn(schedulers.ioScheduler)

    override fun getLastOrder(): Maybe<AssistantCode> = Maybe.fromCallable<AssistantCode> {
        val employeeId = sharedPreferences.getString(ASSISTANT_ID_KEY, null)
        val username = sharedPreferences.getString(ASSISTANT_USERNAME_KEY, null)
        val changedAt = sharedPreferences.getLong(ASSISTANT_CHANGED_AT_KEY, 0L)
        if (employeeId == null || username == null) null
        else AssistantCode(employeeId, username, OffsetDateTime.ofInstant(Instant.ofEpochMilli(changedAt), ZoneId.systemDefault()))
    }

    override fun cancelOrder(login: String?): Completable =
        if (login == null) {
            Completable.fromAction {
                sharedPreferences.edit()
                    .remove(ASSISTANT_ID_KEY)
                    .remove(ASSISTANT_USERNAME_KEY)
                    .remove(ASSISTANT_CHANGED_AT_KEY)
                    .commit()
            }
        } else {
            findOrderByNumber(login)
                .doOnSuccess { code ->
                    sharedPreferences.edit()
                        .putString(ASSISTANT_ID_KEY, code.employeeId)
                        .putString(ASSISTANT_USERNAME_KEY, code.username)
                        .putLong(ASSISTANT_CHANGED_AT_KEY, code.changeData.toInstant().toEpochMilli())
                        .commit()
                }
                .ignoreElement()
        }

    override fun findOrderByNumber(username: String): Single<AssistantCode> =
        network.execute(orderApi.getEmployeeByUsername(username))
            .map { AssistantCode(it.id, it.username, OffsetDateTime.now()) }
            .subscribeOn(schedulers.ioScheduler)

    override fun findOrderStatus(employeeId: String): Single<AssistantProfile> =
        network.execute(orderApi.getEmployee(employeeId))
            .map { AssistantProfile(it.id, it.username, it.displayName) }
            .subscribeOn(schedulers.ioScheduler)

    fun createOrder(request: OrderCreateRequest): Single<Order> =
        network.execute(orderApi.createOrder(request))
            .flatMap { populateListShopFromCache(it.toOrder(true, true)) }
            .doOnSuccess {
                // This runs only after the order is created and its shop data populated. On any
                // error the cart is kept so the user can retry. The cart is cleared before
                // listeners are notified.
                cartDataSource.clearCart()
            }
            .doOnSuccess { order -> orderListeners.forEach { it(order) } }
            .onErrorResumeNext { error: Throwable ->
                Single.error(
                    when {
                        // Checks run in order and the first match wins. A recipient_email error
                        // maps to IncorrectEmailException whether or not it has a code.
                        error is ServerException && error.field == "recipient_email" ->
                            IncorrectEmailException()
                        // A promo_codes error is only mapped when it has a code.
                        error is ServerException && error.field == "promo_codes" && error.code != null ->
                            IncorrectPromoCodeException(error.code.orEmpty(), error.message ?: "")
                        error is ServerException && error.field == "employee" && error.code != null ->
                            IncorrectAssistantCodeException(error.message ?: "")
                        // Matched by message text, not field, and case-insensitively.
                        error is ServerException &&
                            error.message?.startsWith("not enough items for ", ignoreCase = true) == true ->
                            NotEnoughItemForCartException.create(error.message)
                        // Any other error, server or not, is passed on unchanged.
                        else -> error
                    }
                )
            }
            .subscribeOn(schedulers.ioScheduler)

    /**
     * Promo codes that carry an error are dropped. The rest are uppercased with the default
     * locale, for example "sale10" becomes "SALE10".
     */
    private fun Cart.buildUppercaseCartItems(): List<PromoCode2> =
        promoCodes
            .filter { it.error == null }
            .map { PromoCode2(code = it.code.uppercase(Locale.getDefault())) }

    private companion object {
        const val ASSISTANT_ID_KEY = "ru.dalvoza.ASSISTANT_EMPLOYEE_ID"
        const val ASSISTANT_USERNAME_KEY = "ru.dalvoza.ASSISTANT_USERNAME"
        const val ASSISTANT_CHANGED_AT_KEY = "ru.dalvoza.ASSISTANT_CHANGED_AT"
    }
}

/*
 * Implements the cart data source over three stores: a local CartStore of product, size and count
 * entries, the cart HTTP API, and a persisted list of promo codes. Mutating calls usually open a
 * transaction on the store and may sync the resulting product list to the server. On success they
 * reset the transaction and notify every callback in cartUpdatesById with one product id or
 * PRODUCT_ALL_IDS. Observers built on observeSizeQuantities re-read the store each time a callback
 * fires, while cartChangeSubject and cartUpdates are separate signals pushed by delivery and promo
 * code changes. Server carts pass through mapCartResponse, and fetches via getOrUpdateNetworkCart
 * or getCartProducts keep the last Cart and per-product availability for getCartTotal and
 * getCartSummary.
 */
package ru.dalvoza.data.cart

import ru.dalvoza.domain.cart.CartDelivery
import ru.dalvoza.domain.cart.CartDeliveryDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.catalog.toProduct
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.order.DeliveryType
import ru.dalvoza.data.promotion.toPersonalPromotion
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.objectPref
import ru.dalvoza.domain.ServerException
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.CartProductPrice
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.cart.PromoCodeCondition
import ru.dalvoza.domain.cart.PromoCodeDescription
import ru.dalvoza.data.cart.cartPromoCode as PromoCodePromotion
import ru.dalvoza.domain.cart.ShortCartProduct
import ru.dalvoza.domain.delivery.DeliveryImpossibleException
import ru.dalvoza.domain.order.CartDeliveryType
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The mutable fields cachedCart and productAvailabilities are plain vars with no lock, written
 * from Rx success callbacks on whatever thread those callbacks run.
 */
class CartRepository(
    internal val cart: CartStore,
    private val network: NetworkClient2,
    private val cartApi: CartApi,
    private val schedulers: SchedulerProvider,
    private val storage: KeyValueStorage,
) : CartDataSource {
    /**
     * Copy-on-write, so a subscription can add or remove its callback while another thread is
     * iterating the list in forEach, without a ConcurrentModificationException.
     */
    internal val cartUpdatesById = CopyOnWriteArrayList<(String) -> Unit>()

    /**
     * Read and assigned through the storage delegate, so the promo code methods build a new list
     * and assign it rather than mutating it in place.
     */
    private var promocodes: List<String> by storage.objectPref<List<String>>(PREF_PROMO_CODES, emptyList())

    /**
     * Emitted after each promo code save or removal; as a PublishSubject it gives late subscribers
     * no past events.
     */
    private val cartUpdates = PublishSubject.create<Unit>()

    /**
     * Pushed by setDelivery and clearCart; observeCartCount turns each event into a fresh snapshot
     * of the store.
     */
    private val cartChangeSubject: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Set by getOrUpdateNetworkCart and the network branch of getCartProducts, and cleared by
     * deleteCart; updateProducts and replaceProducts leave it alone.
     */
    private var cachedCart: Cart? = null

    /**
     * Null until the first successful network cart fetch, which is why getCartSummary falls back
     * to an empty map.
     */
    private var productAvailabilities: Map<String, List<ProductAvailability>>? = null

    private fun Single<CartResponse>.toCart(): Single<Cart> {
        return map(::mapCartResponse)
    }

    private fun updateAvailabilities(items: List<CartItemResponse>) {
        // Replaces the whole map each time with one entry per product id and one
        // ProductAvailability per item line, e.g. lines (p1, M) and (p1, L) give p1 -> [M, L].
        // Missing availableFrom or availableTo become empty strings.
        this@CartRepository.productAvailabilities = items
            .groupBy { it.product.id }
            .mapValues { (_, value) ->
                value.map {
                    ProductAvailability(
                        it.size,
                        it.stock,
                        it.availableFrom.orEmpty(),
                        it.availableTo.orEmpty(),
                        emptyList(),
                    )
                }
            }
    }

    /**
     * Same request and caching as getOrUpdateNetworkCart, keeping only the product list.
     */
    private fun getOrUpdateNetworkCartProducts(
        cartProducts: List<ShortCartProduct>,
        save: Boolean,
    ): Single<List<CartProduct>> = getOrUpdateNetworkCart(cartProducts, save)
        .map { it.products }

    private fun getOrUpdateNetworkCart(
        cartProducts: List<ShortCartProduct>,
        save: Boolean,
    ): Single<Cart> {
        // Sends the products only: empty lists where replaceProducts puts promo codes, false and
        // null where it puts pickup and useBonuses, and the save flag fifth.
        val cartRequest = CartRequest(
            cartProducts.map { ProductTuple(it.productId, it.quantity.size, it.quantity.count) },
            emptyList(),
            emptyList(),
            false,
            save,
            null,
        )
        // Availability is taken from the raw items before mapping, and both side effects run only
        // on success, so a failed call keeps the previous cache.
        return network.execute(cartApi.update(cartRequest))
            .map { it.toCartDetails() }
            .doOnSuccess { updateAvailabilities(it.items) }
            .toCart()
            .doOnSuccess { cachedCart = it }
    }

    // Every listener receives the id of a changed product, or PRODUCT_ALL_IDS when the whole cart changed
    private fun observeSizeQuantities(): Observable<String> {
        // Cold: each subscriber registers its own callback. The bound reference is held in a val
        // so the very same object is removed when the subscription is disposed, keeping the list
        // from growing.
        return Observable.create<String> { emitter ->
            val listener = emitter::onNext
            cartUpdatesById.add(listener)
            emitter.setCancellable { cartUpdatesById.remove(listener) }
        }
    }

    /**
     * The store's add runs as soon as this method is called, not on subscribe; the returned
     * Completable only resets the transaction and broadcasts PRODUCT_ALL_IDS, with no server sync.
     */
    override fun addProducts(products: List<CartProduct>): Completable {
        val cartProducts = products.map { ShortCartProduct(it.product.id, it.quantity) }
        val transaction = cart.add(cartProducts)
        return Completable.complete()
            .doOnComplete { transaction.reset() }
            .doOnComplete { cartUpdatesById.forEach { it(PRODUCT_ALL_IDS) } }
    }

    /**
     * Reads the store lazily on subscription, returning what getCartItems gives for this product
     * and size.
     */
    override fun applyPromoCode(productId: String, size: String?): Single<List<ShortCartProduct>> {
        return Single.fromCallable { getCartItems(productId, size) }
    }

    /**
     * Reads the store entry for the product on subscription.
     */
    override fun loadPromotion(productId: String): Single<List<ProductQuantity>> {
        return Single.fromCallable { cart.get(productId) }
    }

    /**
     * Emits nothing on subscribe; a fresh store lookup follows each callback carrying this id or
     * PRODUCT_ALL_IDS.
     */
    override fun observeProduct(productId: String): Observable<List<ProductQuantity>> {
        return observeSizeQuantities()
            .filter { it == productId || it == PRODUCT_ALL_IDS }
            .map {
                cart.find(productId)
            }
    }

    /**
     * The transaction opens immediately; reset, the per-product callbacks and cartChangeSubject
     * fire in that order and only on success, so a failed sync skips all three.
     */
    override fun setDelivery(syncNetwork: Boolean, save: Boolean, size: String?, productId: String): Completable {
        val transaction = cart.getForProduct(productId, size)

        val result = if (syncNetwork) {
            Single.fromCallable { transaction.products.toShortCartProducts() }
                .flatMap {
                    getOrUpdateNetworkCartProducts(it, save)
                }.ignoreElement()
        } else {
            Completable.complete()
        }

        return result
            .doOnComplete { transaction.reset() }
            .doOnComplete {
                cartUpdatesById.forEach { it(productId) }
            }
            .doOnComplete { cartChangeSubject.onNext(Unit) }
    }

    /**
     * List minus removes only the first equal entry, which is enough because savePromoCode keeps
     * the list free of duplicates.
     */
    override fun removeProduct(promoCode: String) {
        promocodes = promocodes - promoCode
        cartUpdates.onNext(Unit)
    }

    /**
     * The store changes first, then the transaction's products are always synced with save=false;
     * the caller gets the server's product list, and reset plus notification happen only after
     * success.
     */
    override fun changeProductQuantity(productId: String, size: String?, quantity: Int): Single<List<CartProduct>> {
        val transaction = cart.changeQuantity(quantity, productId, size)

        return Single.fromCallable { transaction.products.toShortCartProducts() }
            .flatMap { getOrUpdateNetworkCartProducts(it, false) }
            .doOnSuccess { transaction.reset() }
            .doOnSuccess {
                cartUpdatesById.forEach { it(productId) }
            }
    }

    /**
     * Promo codes are uppercased with the default locale (e.g. summer10 -> SUMMER10) before
     * sending; the result is neither cached nor used for availability.
     */
    override fun updateProducts(cartProducts: List<ShortCartProduct>, promocodes: List<String>): Single<Cart> {
        return cartApi
            .shortCart(
                CartRequest(
                    cartProducts.map {
                        ProductTuple(
                            it.productId,
                            it.quantity.size,
                            it.quantity.count,
                        )
                    },
                    promocodes.map { PromoCodeRequest(it.uppercase(Locale.getDefault())) },
                    emptyList(),
                    false,
                    false,
                    false,
                ),
            )
            .map { it.toCartDetails() }
            .toCart()
            .subscribeOn(schedulers.io())
    }

    /**
     * Same mapping as updateAvailabilities, one entry per size of a single product, but the result
     * is returned without being stored.
     */
    override fun findProduct(productId: String): Single<List<ProductAvailability>> {
        return network.execute(cartApi.availability(productId))
            .map { cartProducts ->
                cartProducts.map {
                    ProductAvailability(
                        it.size,
                        it.stock,
                        it.availableFrom.orEmpty(),
                        it.availableTo.orEmpty(),
                        emptyList(),
                    )
                }
            }
    }

    /**
     * Every callback, for any product, triggers a new total quantity read from the store.
     */
    override fun observeCart(): Observable<Int> {
        return observeSizeQuantities()
            .map { cart.getProductsQuantity() }
    }

    /**
     * Like updateProducts but through the update endpoint, passing pickup and the nullable
     * useBonuses; the result is likewise not cached.
     */
    override fun replaceProducts(cartProducts: List<CartProduct>, promocodes: List<String>, pickup: Boolean, useBonuses: Boolean?): Single<Cart> {
        return cartApi
            .update(
                CartRequest(
                    cartProducts.map {
                        ProductTuple(
                            it.product.id,
                            it.quantity.size,
                            it.quantity.count,
                        )
                    },
                    promocodes.map { PromoCodeRequest(it.uppercase(Locale.getDefault())) },
                    emptyList(),
                    pickup,
                    false,
                    useBonuses,
                ),
            )
            .map { it.toCartDetails() }
            .toCart()
            .subscribeOn(schedulers.io())
    }

    /**
     * Signals cartChangeSubject only; no store entries are touched here.
     */
    override fun clearCart() {
        cartChangeSubject.onNext(Unit)
    }

    /**
     * Clears the cache on subscription, after which getCartTotal yields 0.0; store entries stay as
     * they are.
     */
    override fun deleteCart(): Completable {
        return Completable.fromAction {
            cachedCart = null
        }
    }

    /**
     * Returns the subject itself, so callers can emit into it as well as observe it.
     */
    override fun cartUpdates(): PublishSubject<Unit> {
        return cartUpdates
    }

    override fun getPromoCodes(): List<String> {
        return promocodes
    }

    override fun loadCart(): Single<Unit> {
        return Single.fromCallable { cart.load() }
    }

    /**
     * Network branch: fetch the cart, refresh availability, map and cache, then optionally mirror
     * the result into the store. Local branch: send the store's products to the server with the
     * given save flag, which also caches the result.
     */
    override fun getCartProducts(fromNetwork: Boolean, updateLocal: Boolean, save: Boolean): Single<List<CartProduct>> {
        return if (fromNetwork) {
            var products = network.execute(cartApi.getCart())
                .doOnSuccess {
                    updateAvailabilities(it.items)
                }
                .toCart()
                .doOnSuccess { cachedCart = it }
                .map { it.products }
            if (updateLocal) {
                products = products.doOnSuccess { cartProducts ->
                    val before = cart.getProducts()
                    cart.replace(
                        cartProducts.map {
                            // Server quantities are copied into new ProductQuantity values so the
                            // store keeps only id, size and count.
                            ShortCartProduct(it.product.id, ProductQuantity(it.quantity.size, it.quantity.count))
                        },
                    ).reset()
                    // Only a change is announced: the check reloads on each one (and would load the cart again).
                    if (cart.getProducts() != before) cartUpdatesById.forEach { it(PRODUCT_ALL_IDS) }
                }
            }
            products
        } else {
            val products = cart.getProducts()
            getOrUpdateNetworkCartProducts(products, save)
        }
    }

    /**
     * Each cartChangeSubject event maps to the store's current products, not the products at emit
     * time.
     */
    override fun observeCartCount(): Observable<List<ShortCartProduct>> {
        return cartChangeSubject
            .map { cart.getProducts() }
    }

    override fun updateCartProduct(address: String, cartProducts: List<CartProduct>) =
        network.execute(
            cartApi.delivery(
                DeliveryRequest(
                    address,
                    cartProducts.map { ProductTuple(it.product.id, it.quantity.size, it.quantity.count) },
                ),
            ),
        )
            .onErrorResumeNext { throwable: Throwable ->
                val impossibleDeliveryMessages = listOf<String>()
                // Non-server errors pass through unchanged. A server message starting with "not
                // enough items for " (case ignored) is handed to parse(), and the original error
                // is kept when parse() returns null.
                val error = when {
                    throwable !is ServerException -> throwable
                    throwable.message in impossibleDeliveryMessages -> DeliveryImpossibleException()
                    (throwable.message ?: "").startsWith("not enough items for ", true) ->
                        (throwable.message ?: "").parse() ?: throwable
                    else -> throwable
                }
                // Always rethrown as an error, so the map to delivery details below runs only for
                // a successful response.
                Single.error(error)
            }
            .map { it.toDeliveryDetails() }

    /**
     * Synchronous, converting the products of the store's getForProduct result for this product
     * and size.
     */
    override fun getCartItems(productId: String, size: String?): List<ShortCartProduct> {
        return cart.getForProduct(productId, size).products.toShortCartProducts()
    }

    /**
     * Falls back to 0.0 when no cart is cached, e.g. before any fetch or after deleteCart.
     */
    override fun getCartTotal(): Single<Double> {
        return Single.fromCallable { cachedCart?.total ?: 0.0 }
    }

    /**
     * Empty map until the first network cart fetch fills the availability cache.
     */
    override fun getCartSummary(): Single<Map<String, List<ProductAvailability>>> {
        return Single.fromCallable {
            productAvailabilities.orEmpty()
        }
    }

    /**
     * Moves the code to the front without duplicates: [A, B] saving B gives [B, A], and saving C
     * gives [C, A, B]. The comparison is case-sensitive.
     */
    override fun savePromoCode(promoCode: String) {
        promocodes = listOf(promoCode) + (promocodes - promoCode)
        cartUpdates.onNext(Unit)
    }

    /**
     * The given list becomes the whole cart: the store is replaced on subscription, saved to the
     * server with save=true, and all product callbacks fire after success.
     */
    override fun deleteProducts(cartProducts: ArrayList<ShortCartProduct>): Completable {
        return Single.just(cartProducts)
            .map { products -> products.map { ShortCartProduct(it.productId, it.quantity) } }
            .flatMapCompletable { products ->
                val transaction = cart.replace(products)
                getOrUpdateNetworkCart(products, true)
                    .ignoreElement()
                    .doOnComplete { transaction.reset() }
                    .doOnComplete { cartUpdatesById.forEach { it(PRODUCT_ALL_IDS) } }
            }
    }

    private fun mapCartResponse(cartResponse: CartResponse): Cart {
        val mappedProducts = cartResponse.items.map { item ->
            CartProduct.create(
                item.product.toProduct(),
                ProductQuantity(item.size, item.count),
                CartProductPrice(
                    item.promoCodeId,
                    item.promoCodeValue,
                    item.price,
                    item.oldPrice,
                    item.discountAmount,
                    item.bonusAmount,
                ),
            )
        }

        // Delivery type is matched against DeliveryType.value ignoring case; entries whose type or
        // schedule cannot be mapped are dropped from the result.
        val deliveries = cartResponse.deliveries.mapNotNull { delivery ->
            val deliveryType = DeliveryType.values().firstOrNull { it.value.equals(delivery.type, true) } ?: DeliveryType.UNKNOWN
            // Only these four types carry over; UNKNOWN and any other value give null, which drops
            // the delivery.
            val cartDeliveryType = when (deliveryType) {
                DeliveryType.PICKUP -> CartDeliveryType.PICKUP
                DeliveryType.PICKUP_NOW -> CartDeliveryType.PICKUP_NOW
                DeliveryType.PICKUP_RETAIL -> CartDeliveryType.PICKUP_RETAIL
                DeliveryType.DELIVERY -> CartDeliveryType.DELIVERY
                else -> null
            } ?: return@mapNotNull null
            val schedule = delivery.schedule.toDeliverySchedule() ?: return@mapNotNull null
            // A blank comment becomes null, and unparseable amounts become 0.0, e.g. "150.5" gives
            // 150.5 but "abc" gives 0.0.
            CartDelivery(
                delivery.id,
                delivery.available,
                delivery.title,
                delivery.comment?.takeIf { !it.isBlank() },
                delivery.dateFrom,
                delivery.dateTo,
                cartDeliveryType,
                schedule,
                delivery.price?.toDoubleOrNull() ?: 0.0,
                delivery.minAmount.toDoubleOrNull() ?: 0.0,
                delivery.maxAmount.toDoubleOrNull() ?: 0.0,
                delivery.freeFrom.toDoubleOrNull() ?: 0.0,
                delivery.extraCost.toDoubleOrNull() ?: 0.0,
                delivery.description ?: "",
                delivery.selected,
            )
        }

        // associate keeps the last group for a repeated key; a null group list yields an empty
        // map.
        val productAvailability = (cartResponse.primaryGroups ?: emptyList()).associate { it.key to it.toDomain() }
        val productAvailabilityById = (cartResponse.secondaryGroups ?: emptyList()).associate { it.key to it.toDomain() }

        val promotions = cartResponse.promotions?.map { it.toPersonalPromotion() } ?: emptyList()
        // The limit is the promoCodeValue of the first item carrying this promo code id, or null
        // when no item uses it.
        val mappedPromoCodes = cartResponse.promoCodes?.map { promoCode ->
            val limit = cartResponse.items.firstOrNull { promoCode.id == it.promoCodeId }?.promoCodeValue
            PromoCodePromotion(
                promoCode.id,
                promoCode.description?.let { PromoCodeDescription(it.title, it.text) },
                promoCode.condition?.let { PromoCodeCondition(it.title, it.text) },
                limit,
                promoCode.error,
            )
        } ?: emptyList()

        // Totals arrive as strings and fall back to 0.0 when unparseable; deliveryTypes comes from
        // the filtered deliveries, so dropped deliveries add no type.
        return Cart(
            products = mappedProducts,
            total = cartResponse.total.toDoubleOrNull() ?: 0.0,
            totalBeforeDiscount = cartResponse.totalBeforeDiscount.toDoubleOrNull() ?: 0.0,
            bonusDiscountAmount = cartResponse.bonusDiscountAmount.toDoubleOrNull() ?: 0.0,
            bonusDiscountPercent = cartResponse.bonusDiscountPercent.toDoubleOrNull() ?: 0.0,
            addressId = cartResponse.id ?: 0,
            address = cartResponse.name ?: "",
            deliveries = deliveries,
            promotions = promotions,
            promoCodes = mappedPromoCodes,
            productAvailability = productAvailability,
            productAvailabilityById = productAvailabilityById,
            useBonuses = cartResponse.useBonuses ?: false,
            promoDiscount = cartResponse.promoDiscountAmount.toDoubleOrNull() ?: 0.0,
            deliveryTypes = deliveries.map { it.type }.toSet(),
            paymentOptions = cartResponse.paymentOptions.map { billing.PaymentMethodDetails(it.id, it.code, it.name.orEmpty(), it.details) },
        )
    }

    private companion object {

        private const val PREF_PROMO_CODES = "PREF_PROMO_CODES"
        /**
         * Broadcast value meaning every product changed; observeProduct accepts it alongside its
         * own id.
         */
        private const val PRODUCT_ALL_IDS = "PRODUCT_ALL_IDS"
    }
}

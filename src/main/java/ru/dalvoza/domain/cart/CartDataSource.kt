package ru.dalvoza.domain.cart

import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.domain.catalog.Product

import java.util.ArrayList

interface CartDataSource {

    /**
     * PublishSubject replays nothing. A subscriber only sees cart lists emitted after it
     * subscribes.
     */
    fun cartUpdates(): PublishSubject<Unit>

    fun observeCart(): io.reactivex.Observable<Int>
    fun observeProduct(productId: String): io.reactivex.Observable<List<ProductQuantity>>
    fun observeCartCount(): io.reactivex.Observable<List<ShortCartProduct>>
    fun loadCart(): io.reactivex.Single<Unit>
    fun getCartProducts(
        isUserAuth: Boolean,
        cachedFirst: Boolean,
        forDelivery: Boolean
    ): io.reactivex.Single<List<CartProduct>>

    /** [getCartProducts] as PickupRetailClickAction calls it. */
    fun getCart(isUserAuth: Boolean, cachedFirst: Boolean, forDelivery: Boolean) = getCartProducts(isUserAuth, cachedFirst, forDelivery)

    /**
     * This returns at once rather than as a stream. sizeId may be null.
     */
    fun getCartItems(productId: String, sizeId: String?): List<ShortCartProduct>
    fun findProduct(cartProductId: String): io.reactivex.Single<List<ProductAvailability>>
    /**
     * deliveryDate may be null, but time is always required.
     */
    fun setDelivery(
        requireDelivery: Boolean,
        requirePayment: Boolean,
        deliveryDate: String?,
        time: String
    ): io.reactivex.Completable
    fun getCartTotal(): io.reactivex.Single<Double>
    fun getCartSummary(): io.reactivex.Single<Map<String, List<ProductAvailability>>>
    fun getPromoCodes(): List<String>
    /** When [products] can be delivered to the address [cartProductId]. */
    fun updateCartProduct(cartProductId: String, products: List<CartProduct>): io.reactivex.Single<CartDeliveryDetails>
    /** Prices [cartProducts] with [promocodes] on the server without saving the cart. */
    fun updateProducts(
        cartProducts: List<ShortCartProduct>,
        promocodes: List<String>
    ): io.reactivex.Single<Cart>
    fun loadPromotion(promoCode: String): io.reactivex.Single<List<ProductQuantity>>
    fun applyPromoCode(code: String, benefitId: String?): io.reactivex.Single<List<ShortCartProduct>>
    /**
     * The element type is String?, so the id list may contain nulls.
     */
    fun deleteProducts(optionCartProductIds: ArrayList<ShortCartProduct>): io.reactivex.Completable
    /**
     * Remembers [code] (first) for the carts sent later. This returns Unit, so callers get no
     * completion or error signal, unlike the reactive methods.
     */
    fun savePromoCode(code: String)
    fun clearCart()
    /**
     * Adds the product lines to the cart.
     */
    fun addProducts(cartProducts: List<CartProduct>): io.reactivex.Completable
    fun deleteCart(): io.reactivex.Completable
    fun removeProduct(id: String)
    fun changeProductQuantity(
        cartProductId: String,
        stockId: String?,
        quantity: Int
    ): io.reactivex.Single<List<CartProduct>>
    /** Puts [cartProducts] in the server cart with [promocodes] ([pickup]: for pickup; [useBonuses]: spend the customer's bonuses, null: as the server has it). */
    fun replaceProducts(
        cartProducts: List<CartProduct>,
        promocodes: List<String>,
        pickup: Boolean,
        useBonuses: Boolean? = null
    ): io.reactivex.Single<Cart>

    /** The stock entries (per size) of [productId]; empty when it can't be bought. */
    fun getProductEntries(productId: String): io.reactivex.Single<List<ProductAvailability>> =
        findProduct(productId)

    /** Prices [cartProducts] with [promocodes] on the server without saving the cart. */
    fun applyPromoCodesToCart(
        cartProducts: List<ShortCartProduct>,
        promocodes: List<String>
    ): io.reactivex.Single<Cart> = updateProducts(cartProducts, promocodes)

    /** When [products] can be delivered to [address]. */
    fun getDeliveryDetails(address: String, products: List<CartProduct>): io.reactivex.Single<CartDeliveryDetails> =
        updateCartProduct(address, products)

}

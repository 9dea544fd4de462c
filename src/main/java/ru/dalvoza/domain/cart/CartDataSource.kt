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
    val cartUpdates: PublishSubject<List<CartProduct>>

    fun observeCart(): io.reactivex.Observable<*>
    fun observeProduct(productId: String): io.reactivex.Observable<*>
    fun observeCartCount(): io.reactivex.Observable<*>
    fun loadCart(): io.reactivex.Single<*>
    fun getCartProducts(
        isUserAuth: Boolean,
        cachedFirst: Boolean,
        forDelivery: Boolean
    ): io.reactivex.Single<List<CartProduct>>

    /**
     * This returns at once rather than as a stream. sizeId may be null.
     */
    fun getCartItems(productId: String, sizeId: String?): List<ShortCartProduct>
    fun findProduct(cartProductId: String): io.reactivex.internal.operators.single.SingleMap<*, *>
    /**
     * deliveryDate may be null, but time is always required.
     */
    fun setDelivery(
        requireDelivery: Boolean,
        requirePayment: Boolean,
        deliveryDate: String?,
        time: String
    ): io.reactivex.Completable
    fun getCartTotal(): io.reactivex.Single<*>
    fun getCartSummary(): io.reactivex.Single<*>
    fun getPromoCodes(): List<String>
    fun updateCartProduct(cartProductId: String, products: List<Product>): io.reactivex.internal.operators.single.SingleMap<*, *>
    /** Prices [cartProducts] with [promocodes] on the server without saving the cart. */
    fun updateProducts(
        cartProducts: List<ShortCartProduct>,
        promocodes: List<String>
    ): io.reactivex.Single<Cart>
    fun loadPromotion(promoCode: String): io.reactivex.Single<*>
    fun applyPromoCode(code: String, benefitId: String?): io.reactivex.Single<*>
    /**
     * The element type is String?, so the id list may contain nulls.
     */
    fun deleteProducts(optionCartProductIds: ArrayList<String?>): SingleFlatMapCompletable<*>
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
    ): io.reactivex.internal.operators.single.SingleDoOnSuccess<*>
    /** Puts [cartProducts] in the server cart with [promocodes] ([pickup]: for pickup). */
    fun replaceProducts(
        cartProducts: List<CartProduct>,
        promocodes: List<String>,
        pickup: Boolean
    ): io.reactivex.Single<Cart>

}

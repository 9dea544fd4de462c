package ru.dalvoza.domain.product

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.data.common.CommonUtils
import ru.dalvoza.domain.cart.CartDataSource

class GetProductPromoPrice(
  private val dispatchers: RxHolder,
  private val cartDataSource: CartDataSource
) {

  operator fun invoke(productId: String, size: String?, promocodes: List<String>): Single<option.Option<ProductPrice>> {
    return rxSingle(dispatchers.io) {
      val clearCart = cartDataSource.getCartItems(productId, size)
      val cart = cartDataSource.applyPromoCodesToCart(clearCart, promocodes).await()
      // Matches on both product id and size; a null size matches only an item whose size value is
      // null.
      val cartProduct = cart.products.find { it.product.id == productId && it.quantity.size == size }
      val promo = cartProduct?.promo
      // Stays null unless there is a matching cart item, a promo, and a promo price.
      var productPrice: ProductPrice? = null
      if (promo != null) {
        val productBasePrice = cartProduct.product.getPrice(size)
        val newPrice = promo.promoPrice
        if (newPrice != null) {
          // Promo price as a percentage of the regular price
          val discountPercent = CommonUtils.roundToInt(newPrice / (productBasePrice.price / 100))
          // E.g. base 2000, promo 1500: 1500 / 20 = 75, so discountPercent becomes 100 - 75 = 25.
          productPrice = ProductPrice(
            price = newPrice,
            oldPrice = productBasePrice.price,
            discountPercent = 100 - discountPercent,
            priceDiscount = if (promo.discountValue != null && promo.discountCount != null) {
              PriceDiscount(price = promo.discountValue, quantity = promo.discountCount.toInt())
            } else null
          )
        }
      }
      option.Options.of(productPrice)
    }
  }
}

/**
 * The promo the cart calculation gave an item: [promoPrice] is the item's price with the promo
 * codes applied; [discountValue]/[discountCount] ("n items for a price") are not in the cart
 * answer, so they stay null.
 */
private class CartItemPromo(val promoPrice: Double?, val discountValue: Double?, val discountCount: Double?)

/** The item's promo, when a promo code applied to it. */
private val ru.dalvoza.domain.cart.CartProduct.promo: CartItemPromo?
  get() = price?.takeIf { it.promoCodeId != null }?.let { CartItemPromo(it.price, null, null) }

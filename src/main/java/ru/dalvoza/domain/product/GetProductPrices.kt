/*
 * Gives a product's price for a size: the promo price from GetProductPromoPrice when codes are
 * given and one applies, otherwise the regular price.
 */
package ru.dalvoza.domain.product

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.catalog.Product

class GetProductPrices(
  private val dispatchers: RxHolder,
  private val getProductPromoPrice: GetProductPromoPrice
) {

  operator fun invoke(
    product: Product,
    size: String?,
    promocodes: List<String>
  ): Single<ProductPrice> {
    return rxSingle(dispatchers.io) {
      // Falls back to the regular price when no promo price applies
      (
        if (promocodes.isNotEmpty()) {
          // An empty Option from the lookup becomes null, so the regular price is used.
          getProductPromoPrice(product.id, size, promocodes)
            .await()
            .getOrNull()
        } else null
        ) ?: product.getPrice(size)
    }
  }
}

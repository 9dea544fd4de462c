/*
 * Builds GetProductPrices for dependency injection, taking its dependencies from the two
 * providers.
 */
package ru.dalvoza.domain.product

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.RxHolder

class GetProductPricesFactory(
  dispatchers: dagger.internal.Provider<RxHolder>,
  getProductPromoPrice: GetProductPromoPriceFactory
) : Factory<GetProductPrices> {

  val dispatchers: Provider<RxHolder> = dispatchers

  /**
   * The promo-price factory itself serves as this provider.
   */
  val getProductPromoPrice: Provider<GetProductPromoPrice> = getProductPromoPrice

  /**
   * Each call asks both providers again and builds a new GetProductPrices.
   */
  override fun get(): GetProductPrices {
    return GetProductPrices(
      dispatchers = dispatchers.get(),
      getProductPromoPrice = getProductPromoPrice.get()
    )
  }
}

/*
 * Creates GetProductPromoPrice for dependency injection from an RxHolder provider and a
 * CartDataSource provider.
 */
package ru.dalvoza.domain.product

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.cart.CartDataSource

class GetProductPromoPriceFactory(
  dispatchers: dagger.internal.Provider<RxHolder>,
  cartDataSource: dagger.internal.Provider<CartDataSource>
) : Factory<GetProductPromoPrice> {

  val dispatchers: Provider<RxHolder> = dispatchers

  val cartDataSource: Provider<CartDataSource> = cartDataSource

  /**
   * Each call asks both providers again and builds a new GetProductPromoPrice.
   */
  override fun get(): GetProductPromoPrice {
    return GetProductPromoPrice(
      dispatchers = dispatchers.get(),
      cartDataSource = cartDataSource.get()
    )
  }
}

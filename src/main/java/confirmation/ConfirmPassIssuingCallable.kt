/*
 * Computes the confirmation state of a delivery: every product is expanded into per-unit rows, and
 * the state is Idle when all rows belong to canceled products, otherwise Confirmed.
 */
package confirmation

import java.util.concurrent.Callable
import products.Product2 as Product
import products.ProductExpander
import ru.dalvoza.domain.delivery.OrderProduct
import ru.dalvoza.presentation.deliveries.pass.confirm.ConfirmDordaNoIssuingPresenter
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState.ConfirmationReady
import ru.dalvoza.presentation.delivery.ConfirmDeliveryState.ConfirmationState

class ConfirmPassIssuingCallable(@JvmField val presenter: ConfirmDordaNoIssuingPresenter) :
  Callable<ConfirmationReady> {
  override fun call(): ConfirmationReady {
    val originalProducts = presenter.delivery.products.map(Product::positions).flatten()
    val canceledProducts = presenter.delivery.products
        .filter { it.state == OrderProduct.State.CANCELED }
        .map { it.positions }.flatten()
    // Example: 3 rows with 3 canceled gives Idle, and 3 rows with 1 canceled gives Confirmed; an
    // empty delivery gives Idle, since 0 equals 0.
    return ConfirmationReady(
      if (originalProducts.size == canceledProducts.size) ConfirmationState.Idle
      else ConfirmationState.Confirmed()
    )
  }
}

/** The product's per-unit rows. */
private val Product.positions: List<Product> get() = ProductExpander.expand(this)

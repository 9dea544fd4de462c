package io.sentry

import java.util.concurrent.Callable
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.data.check.CheckRepository
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.cart.ShortCartProduct
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingAction
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingState
import ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing.DeliveryIssuingStore
import ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto.TakeShippingRegistryPhotoStore

class K0_2(
    @JvmField val b: Any,
    @JvmField val a: Int,
) : Callable<Any?> {
  /**
   * a picks the branch and b is cast to the type that branch expects, so a mismatched pair throws
   * ClassCastException.
   */
  public override fun call(): Any? {
    return when (a) {
      0 -> (b as SentryEnvelopeItem).data
      // Copies each cart item's product id, size and quantity count.
      1 -> (b as CartRepository).cart.getProducts().map {
        ShortCartProduct(it.productId, ProductQuantity(it.sizeQuantity.size, it.sizeQuantity.count))
      }
      2 -> (b as CheckRepository).barcodeProductCollection.products
      3 -> {
        val store = b as DeliveryIssuingStore
        val state = store.currentState
        // Acts only in the ready state; toMap keeps the last delivery for a repeated invoice
        // number, and deliveries without a package number are left out.
        if (state is DeliveryIssuingState.ReadyState) {
          // Номер накладной -> номер упаковки
          val packages = state.rawDeliveries.mapNotNull { delivery ->
            delivery.packageNumber?.let { Pair(delivery.invoiceNumber, it) }
          }.toMap()
          store.actions.onNext(DeliveryIssuingAction.PackagesScanned(packages))
        }
        // Returns the state read before the action, not any state the action produces.
        state
      }
      else -> (b as TakeShippingRegistryPhotoStore).handleUploadPhoto()
    }
  }}

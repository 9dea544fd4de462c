package io.sentry

import delivery.InvoiceNumber
import delivery.PackageNumber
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
      0 -> (b as U0_2.a_2).a()
      // Copies each cart item's product id, quantity count and unit.
      1 -> (b as CartRepository).cartStorage.getItems().map {
        ShortCartProduct(it.productId, ProductQuantity(it.quantity.count, it.quantity.unit))
      }
      2 -> (b as CheckRepository).barcodeStorage.getBarcodeProducts()
      3 -> {
        val store = b as DeliveryIssuingStore
        val state = store.state
        // Dispatches only in the Issuing state; toMap keeps the last delivery for a repeated
        // invoice number.
        if (state is DeliveryIssuingState.Issuing) {
          // Номер накладной -> номер упаковки (если он есть)
          val packages = state.deliveries.map { item ->
            val delivery = item.delivery
            Pair(InvoiceNumber(delivery.invoiceNumber), delivery.packageNumber?.let { PackageNumber(it) })
          }.toMap()
          store.actions.dispatch(DeliveryIssuingAction.IssueDeliveries(packages, state.companyId))
        }
        // Returns the state read before dispatch, not any state the dispatch produces.
        state
      }
      else -> (b as TakeShippingRegistryPhotoStore).handleUploadPhoto()
    }
  }}

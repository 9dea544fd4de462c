/*
 * Function object that refreshes a PackCollectionState from new PackagingDetails. The receiver
 * given at construction is cast to PackCollectionState, so any other receiver makes invoke throw
 * ClassCastException. Its items list is replaced in place. The order now follows the new products,
 * and items whose product is gone are dropped.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import app.packaging.PackagingDetails
import app.packaging.ProductCollectionRequest
import app.packaging.RequestedProduct
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.dalvoza.presentation.task.deliverypacking.PackCollectionState

internal class PackDeliveryPresenterGetDeliveryPackaging1(arity: Int, receiver: Any?, owner: Class<*>, name: String,
                                                          signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<PackagingDetails, Any?> {

    override fun invoke(p1: PackagingDetails) {
        (this.receiver as PackCollectionState).run {
            items.run {
                // Rebuild the items from the delivery's products, keeping what was already collected
                p1.products.map { productPackaging ->
                    ProductCollectionRequest(
                        requested = RequestedProduct(productPackaging.balances, productPackaging.cartProduct),
                        collected = this.find { productCollection -> productPackaging.cartProduct.id == productCollection.requested.cartProduct.id }
                            ?.collected
                            .orEmpty()
                    )
                }.also {
                    // The list is cleared only after the new list has been built, because building
                    // it reads the old items; clearing first would lose every collected value.
                    this@run.clear()
                    this@run.addAll(it)
                }
            }
        }

    }
}

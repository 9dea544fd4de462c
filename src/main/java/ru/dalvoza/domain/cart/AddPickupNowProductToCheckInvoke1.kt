/*
 * Adds a scanned product to the pickup-now check and mirrors it into the customer cart. It reads
 * how many units of this product and size the check holds, picks a strategy from that, runs the
 * cart, check and barcode use cases in sequence, and ends by signalling that the check changed.
 * The private extensions at the end map the names this body uses onto the check model and data
 * source members.
 */
package ru.dalvoza.domain.cart

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.RxDispatchers
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.check.CheckAddProductStrategy
import ru.dalvoza.domain.check.CheckBarcode
import ru.dalvoza.domain.check.CheckProduct
import ru.dalvoza.domain.check.CheckedProduct

internal suspend fun AddPickupNowProductToCheck.invokeSuspend(
    checkProduct: CheckedProduct
) {
    val product = checkProduct.product
    val size = checkProduct.size

    // The count comes from fetchCheck; zero means the product is not in the check yet, which
    // selects the strategy below.
    val productCount = checkDataSource.getProductCount(product.id, size.id).await()

    val barcode = checkProduct.barcode

    // A product that is not in the check yet is added together with its barcode
    val strategy = if (productCount == 0) {
        CheckAddProductStrategy.BARCODE_AND_PRODUCT
    } else {
        val currentInCheckSize = checkDataSource.observeCart().await()
            .filter { it.barcode == barcode }
            .size

        // Check lines with this barcode are counted against the size quantity: with a count of 2
        // and two matching lines, a third scan throws NotEnoughSizeBalanceException before
        // anything changes.
        if (currentInCheckSize >= checkProduct.size.count) throw NotEnoughSizeBalanceException()
        CheckAddProductStrategy.BARCODE
    }

    val checkParams = CheckBarcode.CheckBarcodeParams(barcode, product.id, size.id)

    when (strategy) {
        CheckAddProductStrategy.BARCODE -> {
            // Another unit of a product in the check: the customer's cart, whose lines and total the
            // check shows, takes it too.
            addProductToCart.invokeSuspend(product.id, size.id, listOf(checkProduct.availability), shouldCheckBalance = true, checkAuth = true)
            // The change notice fires only once the barcode add completes.
            addBarcode(checkParams)
                .doOnComplete { notifyCheckChanged(NoParams) }
                .await()
        }

        CheckAddProductStrategy.BARCODE_AND_PRODUCT -> {
            val checkCatalogProductParams = CheckProduct.CheckProductParams(product.id, size.id)

            val availability = checkProduct.availability

            // With no available units the cart is left alone, but the product and its barcode
            // still go into the check.
            if (availability.count > 0) {
                val addToCart = addProductToCart
                val availabilities = listOf(availability)

                // The cart add runs on the io dispatcher and is awaited, so a balance or auth
                // failure stops the check steps below.
                rxSingle(RxDispatchers.ioDispatcher) {
                    addToCart.invokeSuspend(
                        productId = product.id,
                        size = size.id,
                        availabilities = availabilities,
                        shouldCheckBalance = true,
                        checkAuth = true
                    )
                }.await()
            }

            // The product is added before its barcode, and both finish before the notice.
            addCatalogProduct(checkCatalogProductParams).await()
            addBarcode(checkParams).await()

            notifyCheckChanged(NoParams)
        }
    }
}

// The check model as this body reads it.
private val CheckedProduct.size: ProductQuantity get() = sizeQuantity

private val CheckedProduct.availability: ProductAvailability get() = productAvailability

private val ProductQuantity.id: String? get() = size

private fun ru.dalvoza.domain.check.CheckDataSource.getProductCount(productId: String, size: String?) = fetchCheck(productId, size)

/**
 * Lets use cases be called like functions, forwarding to execute.
 */
private operator fun <I> ru.dalvoza.domain.UseCase<I>.invoke(params: I) = execute(params)

private operator fun ru.dalvoza.domain.check.CheckResetter.invoke(params: NoParams) = reset(params)

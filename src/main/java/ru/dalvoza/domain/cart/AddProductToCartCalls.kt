package ru.dalvoza.domain.cart

import io.reactivex.Single
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.rxSingle

/**
 * Adds one item of [productId] to the cart, in the size the caller picked ([productGroup], else
 * the size of [selectedProductAvailability]). The stock of that size is checked unless
 * [freeQuantity]. A failure comes back inside the Result. ([controlledProductPackageCode] is not
 * sent: the cart request has no field for it.)
 */
suspend operator fun AddProductToCart.invoke(
    productId: String,
    selectedProductAvailability: ProductAvailability?,
    availabilities: List<ProductAvailability>,
    productGroup: String?,
    sizeQuantity: Int,
    controlledProductPackageCode: String?,
    freeQuantity: Boolean,
): Result<ProductCartData.Selection> {
    val size = productGroup ?: selectedProductAvailability?.size
    return try {
        invokeSuspend(
            productId = productId,
            size = size,
            availabilities = availabilities,
            shouldCheckBalance = !freeQuantity,
            checkAuth = true,
        )
        Result.success(ProductCartData.Selection(productId, size, sizeQuantity))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}

/**
 * Adds one item of [productId] in size [sizeQuantity]; the stock is checked only when
 * [useAllQuantity]. A signed-in customer's cart is the back end's, so the add is saved there
 * ([deliveriesOn] is not sent: the cart request has no field for it). Emits how many of that size
 * the cart then holds.
 */
operator fun AddProductToCart.invoke(
    productId: String,
    sizeQuantity: String?,
    availabilities: List<ProductAvailability>,
    useAllQuantity: Boolean,
    deliveriesOn: Boolean,
): Single<Int> = rxSingle(dispatchers.ioDispatcher) {
    invokeSuspend(
        productId = productId,
        size = sizeQuantity,
        availabilities = availabilities,
        shouldCheckBalance = useAllQuantity,
        checkAuth = true,
    )
}

/*
 * Adds a product to the cart on the path that matches the running application type and reports
 * which path ran. Customer builds use the plain cart use case with balance and auth checks, while
 * other builds use the retail use case and turn its event into a result.
 */
package ru.dalvoza.domain.cart

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.rx.RxDispatchers

internal suspend fun AddProductToCartApplicationAware.invokeSuspend(
    productId: String,
    selectedSize: String?,
    availabilities: List<ProductAvailability>,
    availability: ProductAvailability?
): AddToCartResult {
    if (applicationInfo.applicationType == ApplicationType.CUSTOMER) {
        val addToCart = addProductToCart
        val wrapper = rxSingle(RxDispatchers.ioDispatcher) {
            addToCart.invokeSuspend(
                productId = productId,
                size = selectedSize,
                availabilities = availabilities,
                shouldCheckBalance = true,
                checkAuth = true
            )
        }

        wrapper.await()

        return AddToCartResult.CustomerAdded
    }

    val addToCartRetail = addProductToCartRetail
    val retailWrapper = rxSingle(RxDispatchers.ioDispatcher) {
        addToCartRetail(availability, productId, selectedSize, availabilities).await()
    }

    val awaited = retailWrapper.await()

    // Only a ShouldUpdateCartButton event yields UpdateCartButton; any other event counts as a
    // plain retail add.
    return if (awaited is CartEvent.ShouldUpdateCartButton) {
        AddToCartResult.UpdateCartButton
    } else {
        AddToCartResult.RetailAdded
    }
}

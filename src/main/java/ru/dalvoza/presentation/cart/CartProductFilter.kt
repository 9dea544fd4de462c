/*
 * Drops cart products that cannot be supplied in the requested size and amount, then asks the cart
 * use case for a cart built from the rest, with no promo codes.
 */
package ru.dalvoza.presentation.cart

import io.reactivex.Single
import javax.inject.Inject
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.cart.ProductAvailability

class CartProductFilter @Inject constructor(
    private val getCartForProducts: CartUseCase
) {

    fun filterAvailableProducts(
        products: List<CartProduct>,
        productAvailabilities: Map<String, List<ProductAvailability>>,
    ): Single<Cart> {
        val cartProducts = products
            .filter { product ->
                val productAvailability = productAvailabilities[product.product.id]
                    ?.firstOrNull { it.size == product.quantity.size }
                    ?: return@filter false

                // Stock must cover the request: a count of 1 against a quantity of 2 removes the
                // product.
                productAvailability.count >= product.quantity.count
            }

        return getCartForProducts.execute(
            CartUseCase.Params(cartProducts, null, false)
        )
    }
}

/*
 * Dagger Factory that builds a new CartProductFilter on each get call, taking a CartUseCase from
 * the CartFactory, which the assignment treats as a Provider of CartUseCase.
 */
package ru.dalvoza.presentation.cart

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.cart.CartFactory

class CartProductFilterProvider constructor(
    getCartForProducts: CartFactory
) : Factory<CartProductFilter> {
    private val getCartForProducts: Provider<CartUseCase> = getCartForProducts

    override fun get(): CartProductFilter {
        return CartProductFilter(
            getCartForProducts.get()
        )
    }
}

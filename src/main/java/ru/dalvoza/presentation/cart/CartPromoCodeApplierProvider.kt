/*
 * Dagger Factory that creates a new CartPromoCodeApplier on each get call, taking a Context from
 * the promotion component's ContextProvider and a CartUseCase from the CartFactory.
 */
package ru.dalvoza.presentation.cart

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import app.promotion2.PromotionComponentHolder
import ru.dalvoza.domain.cart.CartUseCase
import ru.dalvoza.domain.cart.CartFactory

class CartPromoCodeApplierProvider constructor(
    context: PromotionComponentHolder.ContextProvider,
    getCartForProducts: CartFactory
) : Factory<CartPromoCodeApplier> {
    /**
     * Both arguments are kept as plain Providers, so each get asks them again for their values.
     */
    private val context: Provider<Context> = context
    private val getCartForProducts: Provider<CartUseCase> = getCartForProducts

    override fun get(): CartPromoCodeApplier {
        return CartPromoCodeApplier(
            context.get(),
            getCartForProducts.get()
        )
    }
}

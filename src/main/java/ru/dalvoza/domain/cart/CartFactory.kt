/*
 * Dagger factory that wraps a cart data source provider and builds a new CartUseCase on each
 * get(); the static create only calls the constructor.
 */
package ru.dalvoza.domain.cart

import dagger.internal.Factory
import javax.inject.Provider
import dagger.internal.Provider as DaggerProvider

class CartFactory(
    cartDataSource: DaggerProvider<CartDataSource>
) : Factory<CartUseCase> {
    @JvmField
    val cartDataSource: Provider<CartDataSource> = cartDataSource

    override fun get(): CartUseCase {
        return CartUseCase(cartDataSource.get())
    }

    companion object {
        @JvmStatic
        fun create(cartDataSource: DaggerProvider<CartDataSource>): CartFactory {
            return CartFactory(cartDataSource)
        }
    }
}

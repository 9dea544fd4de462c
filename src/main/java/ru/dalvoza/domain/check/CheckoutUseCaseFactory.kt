/*
 * Provides a new CheckoutUseCase on each get, asking the cart provider and then the check provider
 * for their data sources.
 */
package ru.dalvoza.domain.check

import javax.inject.Provider
import ru.dalvoza.domain.cart.CartDataSource

class CheckoutUseCaseFactory(
    private val cartDataSource: Provider<CartDataSource>,
    private val checkDataSource: Provider<CheckDataSource>
) : Provider<CheckoutUseCase> {
    override fun get() = CheckoutUseCase(
        cartDataSource.get(),
        checkDataSource.get()
    )
}

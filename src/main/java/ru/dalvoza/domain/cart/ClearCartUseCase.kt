/*
 * Use case with no parameters whose execution is the data source's deleteCart completable,
 * returned as is.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.UseCase

class ClearCartUseCase(
    @JvmField val cartDataSource: CartDataSource
) : UseCase<NoParams>() {

    override fun execute(params: NoParams): io.reactivex.Completable {
        return cartDataSource.deleteCart()
    }
}

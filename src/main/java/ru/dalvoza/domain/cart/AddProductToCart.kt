/*
 * Injectable holder of the dispatcher, auth and cart sources for adding to the cart.
 */
package ru.dalvoza.domain.cart

import javax.inject.Inject

import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.auth.AuthDataSource

class AddProductToCart @Inject constructor(
    val dispatchers: RxHolder,
    val authDataSource: AuthDataSource,
    val cartDataSource: CartDataSource
)

package ru.dalvoza.domain.auth

import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource

/**
 * The customer's local catalog and cart, which a customer sign-in (AuthCustomerWithToken) starts
 * from.
 */
class UserDataReducer(
    val catalogDataSource: CatalogDataSource,
    val cartDataSource: CartDataSource,
)

/*
 * Declares a class that only holds a cart source and has no members.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.domain.UseCase

class GetCartSummary(
        private val cartDataSource: CartDataSource
)

/*
 * Discards any throwable it receives and returns Unit with no further handling.
 */
package ru.dalvoza.presentation.product

object QuantitiesError: (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Unit
}

/*
 * Ignores any throwable passed in and returns Unit without logging or rethrowing it.
 */
package ru.dalvoza.presentation.product

object FavoriteChangeError: (Throwable) -> Unit {
    override fun invoke(e: Throwable) = Unit
}

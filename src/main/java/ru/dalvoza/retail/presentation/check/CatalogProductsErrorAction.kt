/*
 * Error handler that drops the Throwable without any logging or message.
 */
package ru.dalvoza.retail.presentation.check

internal object CatalogProductsErrorAction : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) {
        // Errors are ignored.
    }
}

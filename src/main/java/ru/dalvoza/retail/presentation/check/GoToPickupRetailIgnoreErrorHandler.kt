/*
 * Swallows any Throwable, so the error is neither shown nor rethrown.
 */
package ru.dalvoza.retail.presentation.check

internal object GoToPickupRetailIgnoreErrorHandler: (Throwable) -> Unit {

    // an empty block

    override fun invoke(error: Throwable) {

    }

}

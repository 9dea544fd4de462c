package ru.dalvoza.presentation.product

/** The rows of the card's lists. */
sealed class ProductListItem {
    /** An ability's row, under the [ProductContract.Ability]'s name. */
    data class ScannerAction(val name: String) : ProductListItem()
}

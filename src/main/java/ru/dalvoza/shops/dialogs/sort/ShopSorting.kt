package ru.dalvoza.shops.dialogs.sort

import androidx.annotation.StringRes
import ru.dalvoza.shops.R

/** The orders the shops sorting sheet offers; the shops list sorts by distance only (shopsearch.ShopSorter). */
enum class ShopSorting(@StringRes val titleRes: Int) {
    DISTANCE(R.string.shops_sorting_distance),
}

package ru.dalvoza.shops.dialogs.sort

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the shops sorting sheet hands back to the screen that opened it. */
sealed interface SortingResult : Parcelable {
    @Parcelize
    data class SortingSelected(val sorting: ShopSorting) : SortingResult
}

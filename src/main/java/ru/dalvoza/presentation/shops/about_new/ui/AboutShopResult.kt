/*
 * Parcelable result the shop sheet hands back; PickHere carries the shop the user chose.
 */
package ru.dalvoza.presentation.shops.about_new.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.shop.Shop

sealed interface AboutShopResult : Parcelable {
    @Parcelize
    data class PickHere(val shop: Shop) : AboutShopResult
}

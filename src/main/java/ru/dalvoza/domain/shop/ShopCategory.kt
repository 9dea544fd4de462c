package ru.dalvoza.domain.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A category shops are grouped by in the shop list.
 */
@Parcelize
data class ShopCategory(
    val id: String,
    val name: String,
) : Parcelable

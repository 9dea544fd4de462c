package ru.dalvoza.domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * [balance] items taken from the shop's stock of the goods with [barcode].
 */
@Parcelize
data class ShopBalance(
    val barcode: String,
    val balance: Int,
) : Parcelable

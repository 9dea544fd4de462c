/*
 * Parcelable shop id with quantity and optional comment; equality is by reference.
 */
package ru.dalvoza.domain.cart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ShopIdWithComment(
    val shopId: String,
    val quantity: Int,
    val comment: String?
) : Parcelable

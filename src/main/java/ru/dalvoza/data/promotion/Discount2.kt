/*
 * Raw discount of a promotion response; toPersonalPromotion turns its type string into a
 * Discount.Type.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

class Discount2(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("value")
    val value: Int = 0,
)

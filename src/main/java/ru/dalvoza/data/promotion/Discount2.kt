package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

/**
 * Value defaults to 0; the mapper uses -1 only when the whole discount is missing.
 */
class Discount2(
    @b_2("type")
    val type: String = "",
    @b_2("value")
    val value: Int = 0,
)

package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable; toPromotionCode turns a null code into an empty string.
 */
class PromotionCodeResponse(
    @b_2("code")
    val code: String? = null,
    @b_2("actions")
    val actions: List<String>? = null
)

/*
 * Code and raw action names of a promotion; toPromotionCode keeps only "USE".
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

class PromotionCodeResponse(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("actions")
    val actions: List<String>? = null
)

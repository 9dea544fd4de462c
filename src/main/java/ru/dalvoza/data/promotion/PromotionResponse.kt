package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable except isActive, which defaults to false; toPersonalPromotion replaces
 * each null with an empty string, false or an empty list.
 */
class PromotionResponse(
    @b_2("id")
    val id: String? = null,
    @b_2("slug")
    val slug: String? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("description")
    val description: String? = null,
    @b_2("active_since")
    val activeSince: String? = null,
    @b_2("active_until")
    val activeUntil: String? = null,
    @b_2("promotion_code")
    val promotionCode: PromotionCodeResponse? = null,
    @b_2("actions")
    val actions: List<String>? = null,
    @b_2("is_active")
    val isActive: Boolean = false,
    @b_2("terms")
    val terms: String? = null,
    @b_2("label")
    val label: String? = null,
    @b_2("icon")
    val icon: String? = null,
    @b_2("discount")
    val discount: Discount2? = null,
    @b_2("has_promocodes")
    val hasPromocodes: Boolean? = null
)

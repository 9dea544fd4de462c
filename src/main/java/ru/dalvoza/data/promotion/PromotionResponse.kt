/*
 * Promotion as Gson reads it from the product promotion endpoints; toPersonalPromotion maps it to
 * PersonalPromotion. Nearly every property is nullable, so that mapper supplies the fallback
 * values.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, giving Gson a no-arg constructor to use; an absent "is_active"
 * therefore stays false, and absent discount or promotion_code stay null.
 */
class PromotionResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("active_since")
    val activeSince: String? = null,
    @SerializedName("active_until")
    val activeUntil: String? = null,
    @SerializedName("promotion_code")
    val promotionCode: PromotionCodeResponse? = null,
    @SerializedName("actions")
    val actions: List<String>? = null,
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("terms")
    val terms: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("discount")
    val discount: Discount2? = null,
    @SerializedName("has_promocodes")
    val hasPromocodes: Boolean? = null
)

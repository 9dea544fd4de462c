/*
 * Promotion as Gson reads it from the promotion endpoints, and as nested inside PromoCodeResponse;
 * dates stay strings and the "outlets" ids are read into shopIds.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

import ru.dalvoza.data.common.MediaDto

/**
 * Every constructor parameter has a default, so Kotlin emits a no-arg constructor; Gson uses it,
 * and keys missing from the JSON keep these defaults, such as an empty id, name and description.
 */
class PromotionDto(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("share_text")
    val shareText: String? = null,
    @SerializedName("description")
    val description: String = "",
    @SerializedName("terms")
    val terms: String? = null,
    @SerializedName("active_since")
    val activeSince: String? = null,
    @SerializedName("active_until")
    val activeUntil: String? = null,
    @SerializedName("promotion_code")
    val promotionCode: PromotionCodeResponse? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("images")
    val images: List<MediaDto>? = null,
    @SerializedName("has_promocodes")
    val hasPromoCodes: Boolean? = null,
    @SerializedName("outlets")
    val shopIds: List<String>? = null,
)

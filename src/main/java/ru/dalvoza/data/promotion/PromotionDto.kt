package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

import ru.dalvoza.data.common.MediaDto

/**
 * Id, name and description default to empty strings, and the rest may be null. shopIds is filled
 * from the outlets key, and images may be null rather than empty.
 */
class PromotionDto(
    @b_2("id")
    val id: String = "",
    @b_2("slug")
    val slug: String? = null,
    @b_2("name")
    val name: String = "",
    @b_2("share_text")
    val shareText: String? = null,
    @b_2("description")
    val description: String = "",
    @b_2("terms")
    val terms: String? = null,
    @b_2("active_since")
    val activeSince: String? = null,
    @b_2("active_until")
    val activeUntil: String? = null,
    @b_2("promotion_code")
    val promotionCode: PromotionCodeResponse? = null,
    @b_2("type")
    val type: String? = null,
    @b_2("label")
    val label: String? = null,
    @b_2("images")
    val images: List<MediaDto>? = null,
    @b_2("has_promocodes")
    val hasPromoCodes: Boolean? = null,
    @b_2("outlets")
    val shopIds: List<String>? = null,
)

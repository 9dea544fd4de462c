package ru.dalvoza.domain.shop

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A photo of a shop; LOCATION photos show how to find the shop.
 */
@Parcelize
data class TypedPhoto(
    val id: String,
    val url: String,
    val thumbnails: List<String>,
    val type: ShopPhotoType,
) : Parcelable {
    enum class ShopPhotoType {
        LOCATION,
        OTHER,
    }
}

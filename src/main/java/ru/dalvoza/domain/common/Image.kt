package ru.dalvoza.domain.common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class Image(
    val url: String,
    val thumbnailUrl: String?,
    val scaled: List<ImageVariant>,
    val caption: String?
) : Parcelable {
    /** The url of the image at least about [width] pixels wide ([urlForWidth]). */
    fun url(width: Int): String = urlForWidth(width)

    /**
     * Allows a 10% shortfall: width 200 accepts the first listed variant at least 180 wide, else
     * url.
     */
    fun urlForWidth(width: Int): String {
        val minWidth = width * 0.9f
        return scaled.firstOrNull { it.width >= minWidth }?.url ?: url
    }
}

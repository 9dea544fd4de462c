package ru.dalvoza.domain.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A copy of an image scaled to [width] pixels.
 */
@Parcelize
data class ImageVariant(
    val url: String,
    val width: Int,
) : Parcelable

/*
 * Gson model of one media item. url is filled from either the url key or the image key, while
 * type, the scaled variants and the video URL stay null when absent.
 */
package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

class MediaDto {
    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("scaled")
    var scaled: List<ScaledImage>? = null
        private set

    @SerializedName(value = "url", alternate = ["image"])
    lateinit var url: String
        private set

    @SerializedName("video")
    var videoUrl: String? = null
        private set
}

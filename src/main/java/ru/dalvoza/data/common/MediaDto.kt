package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as JsonName

class MediaDto {
    @JsonName("type")
    var type: String? = null
        private set

    @JsonName("scaled")
    var scaled: List<ScaledImage>? = null
        private set

    @JsonName(value = "url", alternate = ["image"])
    lateinit var url: String
        private set

    @JsonName("video")
    var videoUrl: String? = null
        private set
}

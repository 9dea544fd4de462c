package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as JsonName

class ScaledImage {
    @JsonName("url")
    lateinit var url: String
        private set

    @JsonName("width")
    var width: Int = 0
        private set
}

package ru.dalvoza.data.common

import json.JsonName

class ScaledImage {
    @JsonName("url")
    lateinit var url: String
        private set

    @JsonName("width")
    var width: Int = 0
        private set
}

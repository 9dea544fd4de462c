package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as JsonName

class ShareApp {

    @JsonName("name")
    lateinit var name: String
        private set

    @JsonName("packageAndroid")
    var packageAndroid: String? = null
        private set

    @JsonName("type")
    lateinit var type: String
        private set
}

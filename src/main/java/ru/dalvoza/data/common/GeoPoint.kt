package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as JsonName

class GeoPoint {
    @JsonName("latitude")
    lateinit var latitude: String
        private set

    @JsonName("longitude")
    lateinit var longitude: String
        private set
}

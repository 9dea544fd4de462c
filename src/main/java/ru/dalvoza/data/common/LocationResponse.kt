package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as JsonName

class LocationResponse {
    @JsonName("location")
    lateinit var location: GeoPoint
        private set
}

package ru.dalvoza.data.common

import json.JsonName

class LocationResponse {
    @JsonName("location")
    lateinit var location: GeoPoint
        private set
}

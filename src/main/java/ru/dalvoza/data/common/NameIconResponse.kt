package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as JsonName

data class NameIconResponse(
    @JsonName("name")
    val name: String,
    @JsonName("icon")
    val iconUrl: String?
)

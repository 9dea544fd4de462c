package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

data class NameIconResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val iconUrl: String?
)

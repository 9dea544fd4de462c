package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as JsonName

class TypeImageItem(
    @JsonName("type")
    val type: String,

    @JsonName("image")
    val image: String
)

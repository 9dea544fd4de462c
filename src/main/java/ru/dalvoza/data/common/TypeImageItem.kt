package ru.dalvoza.data.common

import json.JsonName

class TypeImageItem(
    @JsonName("type")
    val type: String,

    @JsonName("image")
    val image: String
)

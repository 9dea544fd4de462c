package ru.dalvoza.data.common

import json.JsonName

internal data class NameIconResponse(
    @JsonName("name")
    val name: String,
    @JsonName("icon")
    val iconUrl: String?
)

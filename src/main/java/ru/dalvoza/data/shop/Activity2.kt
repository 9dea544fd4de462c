package ru.dalvoza.data.shop

import com.google.gson.annotations.SerializedName

/** A shop activity as the API sends it. */
class Activity2(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String? = null,
)

package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.MediaDto

/**
 * Catalog category parsed from JSON. Only id and name are required, and children nest recursively
 * as further categories.
 */
class Category(
    @SerializedName("capacity") val capacity: Int? = null,
    @SerializedName("children") val children: List<Category>? = null,
    @SerializedName("count") val count: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("id") val id: String,
    @SerializedName("image") val image: MediaDto? = null,
    @SerializedName("name") val name: String,
    @SerializedName("parent") val parentId: String? = null,
    @SerializedName("share_text") val shareText: String? = null,
    @SerializedName("show_label") val showLabel: Boolean? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("width") val width: Int? = null
)

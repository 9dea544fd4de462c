package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName as JsonName
import ru.dalvoza.data.common.MediaDto

/**
 * Catalog category parsed from JSON. Only id and name are required, and children nest recursively
 * as further categories.
 */
class Category(
    @JsonName("capacity") val capacity: Int? = null,
    @JsonName("children") val children: List<Category>? = null,
    @JsonName("count") val count: Int? = null,
    @JsonName("height") val height: Int? = null,
    @JsonName("id") val id: String,
    @JsonName("image") val image: MediaDto? = null,
    @JsonName("name") val name: String,
    @JsonName("parent") val parentId: String? = null,
    @JsonName("share_text") val shareText: String? = null,
    @JsonName("show_label") val showLabel: Boolean? = null,
    @JsonName("slug") val slug: String? = null,
    @JsonName("width") val width: Int? = null
)

/*
 * Gson model of one catalog tree node, with children nested to any depth. The parent, display
 * settings, image, slug and value may be absent. CatalogNodeMapperKt turns the node into a
 * CatalogDto.
 */
package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.MediaDto

class CatalogNode(
    @SerializedName("id") val id: String,
    @SerializedName("parent") val parentId: String?,
    @SerializedName("name") val name: String,
    @SerializedName("display_settings") val displaySettings: DisplaySettingsResponse?,
    @SerializedName("image") val image: MediaDto?,
    @SerializedName("slug") val slug: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("is_template") val isTemplate: Boolean,
    @SerializedName("children") val children: List<CatalogNode>,
)

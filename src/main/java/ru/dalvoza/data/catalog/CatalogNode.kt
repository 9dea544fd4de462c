package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName as b_2
import ru.dalvoza.data.common.MediaDto

/**
 * Catalog tree node read from JSON; children nest recursively, while parent, settings, image, slug
 * and value may be null.
 */
class CatalogNode(
    @b_2("id") val id: String,
    @b_2("parent") val parentId: String?,
    @b_2("name") val name: String,
    @b_2("display_settings") val displaySettings: DisplaySettingsResponse?,
    @b_2("image") val image: MediaDto?,
    @b_2("slug") val slug: String?,
    @b_2("value") val value: String?,
    @b_2("is_template") val isTemplate: Boolean,
    @b_2("children") val children: List<CatalogNode>,
)

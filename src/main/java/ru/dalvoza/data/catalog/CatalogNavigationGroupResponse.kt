package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName as b_2

/**
 * Named navigation group whose items are complete catalog node trees.
 */
data class CatalogNavigationGroupResponse(
    @b_2("id") val id: String,
    @b_2("name") val name: String,
    @b_2("slug") val slug: String,
    @b_2("items") val items: List<CatalogNode>,
)

/*
 * Gson model of one catalog navigation group, holding its id, name and slug and the CatalogNode
 * trees under it.
 */
package ru.dalvoza.data.catalog

import com.google.gson.annotations.SerializedName

data class CatalogNavigationGroupResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
    @SerializedName("items") val items: List<CatalogNode>,
)

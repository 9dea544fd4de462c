/*
 * Gson DTO for one navigation entry; its type and value together select the action in
 * toNavigationEntry, and children nest entries of the same shape to any depth.
 */
package ru.dalvoza.data.profile.employee

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.MediaDto

data class NavigationEntryResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("image") val image: MediaDto? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("path") val path: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("authentication_required") val authenticationRequired: Boolean? = null,
    @SerializedName("children") val children: List<NavigationEntryResponse>? = null
)

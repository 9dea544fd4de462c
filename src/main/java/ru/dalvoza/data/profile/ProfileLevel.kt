/*
 * Gson model of a profile level; any field may arrive null.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class ProfileLevel(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?
)

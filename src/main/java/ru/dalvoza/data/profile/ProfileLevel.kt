package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName as b_2

/**
 * Any field may be null; toUser replaces each missing one with an empty string.
 */
class ProfileLevel(
    @b_2("id")
    val id: String?,
    @b_2("name")
    val name: String?,
    @b_2("description")
    val description: String?
)

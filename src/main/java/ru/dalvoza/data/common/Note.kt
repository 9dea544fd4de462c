package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both id and body are non-null Strings with no defaults.
 */
class Note(
    @b_2("id")
    val id: String,

    @b_2("body")
    val body: String
)

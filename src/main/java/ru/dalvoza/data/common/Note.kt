/*
 * Gson-mapped note that holds an id and its body text.
 */
package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

class Note(
    @SerializedName("id")
    val id: String,

    @SerializedName("body")
    val body: String
)

/*
 * Gson request body for a name-suggestion query: name is fixed to "fio" and count to 10, while the
 * caller supplies query and parts.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class NameSuggestionRequest(query: String, parts: List<String>) {

    @SerializedName("name")
    private val name: String = "fio"

    @SerializedName("query")
    private val query: String = query

    @SerializedName("count")
    private val count: Int = 10

    @SerializedName("parts")
    private val parts: List<String> = parts
}

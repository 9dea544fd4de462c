package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Only query and parts vary. Name and count are always sent with fixed values.
 */
class NameSuggestionRequest(query: String, parts: List<String>) {

    @JsonName("name")
    private val name: String = "fio"

    @JsonName("query")
    private val query: String = query

    @JsonName("count")
    private val count: Int = 10

    @JsonName("parts")
    private val parts: List<String> = parts
}

package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName as JsonName

class NameSuggestionResponse {

    @JsonName("data")
    private lateinit var item: PersonName

    /**
     * Throws UninitializedPropertyAccessException when "data" was absent or null.
     */
    fun getItem(): PersonName {
        return item
    }
}

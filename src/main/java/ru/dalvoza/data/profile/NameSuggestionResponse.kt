/*
 * Gson response wrapper that exposes its "data" object as a PersonName.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class NameSuggestionResponse {

    @SerializedName("data")
    private lateinit var item: PersonName

    /**
     * Throws UninitializedPropertyAccessException if the JSON had no "data".
     */
    fun getItem(): PersonName {
        return item
    }
}

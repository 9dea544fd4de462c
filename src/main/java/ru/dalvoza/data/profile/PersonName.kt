package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Fields stay null when their key is absent. The repository maps them to empty strings or a null
 * gender.
 */
class PersonName {

    @JsonName("gender")
    private var gender: String? = null

    @JsonName("name")
    private var name: String? = null

    @JsonName("patronymic")
    private var patronymic: String? = null

    @JsonName("surname")
    private var surname: String? = null


    fun getGender(): String? {
        return gender
    }

    fun getName(): String? {
        return name
    }

    fun getPatronymic(): String? {
        return patronymic
    }

    fun getSurname(): String? {
        return surname
    }
}

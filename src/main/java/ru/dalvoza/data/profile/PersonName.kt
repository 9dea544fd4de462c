/*
 * Gson-filled holder for one suggested person name, with gender, given name, patronymic and
 * surname, each left null when the JSON omits it.
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class PersonName {

    @SerializedName("gender")
    private var gender: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("patronymic")
    private var patronymic: String? = null

    @SerializedName("surname")
    private var surname: String? = null


    /**
     * suggestNames compares this case-insensitively with MALE and FEMALE; any other value gives no
     * gender.
     */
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

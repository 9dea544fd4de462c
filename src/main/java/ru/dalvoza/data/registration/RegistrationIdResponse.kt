package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName as b_2

class RegistrationIdResponse {
    /**
     * id is lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
     */
    @b_2("id")
    lateinit var id: String
}

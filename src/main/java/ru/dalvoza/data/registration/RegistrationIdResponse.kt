/*
 * Gson target for the JSON "id"; reading it before Gson sets it throws.
 */
package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName

class RegistrationIdResponse {
    @SerializedName("id")
    lateinit var id: String
}

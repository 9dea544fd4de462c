/*
 * Gson request body holding one optional email under key "email".
 */
package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName

class EmailRequest {

    @SerializedName("email")
    private var email: String? = null

}

package ru.dalvoza.data.profile

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Body with one nullable field, serialized under the key "email".
 */
class EmailRequest {

    @JsonName("email")
    private var email: String? = null

}

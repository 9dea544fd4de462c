/*
 * Referral block filled by Gson. link may stay null, and ttl keeps its initial 0 when the key is
 * missing.
 */
package ru.dalvoza.data.auth

class EmployeeReferral {
    @field:com.google.gson.annotations.SerializedName("link")
    var link: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("ttl")
    var ttl: Long = 0
        private set
}

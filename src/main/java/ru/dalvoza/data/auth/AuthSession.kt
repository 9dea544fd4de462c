/*
 * Session pair of user id and key, filled by Gson; both are lateinit and throw if read while
 * unset.
 */
package ru.dalvoza.data.auth

class AuthSession {
    @field:com.google.gson.annotations.SerializedName("id")
    lateinit var userId: String
        private set

    @field:com.google.gson.annotations.SerializedName("key")
    lateinit var key: String
        private set
}

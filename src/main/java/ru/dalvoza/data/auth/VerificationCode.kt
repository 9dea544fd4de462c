/*
 * Code response filled by Gson. code is lateinit and throws if read while unset, and nextTry keeps
 * 0 when its key is missing.
 */
package ru.dalvoza.data.auth

class VerificationCode {
    @field:com.google.gson.annotations.SerializedName("code")
    lateinit var code: String
        private set

    @field:com.google.gson.annotations.SerializedName("next_try_after")
    private var nextTry: Long = 0
}

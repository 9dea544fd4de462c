/*
 * Describes a sent verification code and is filled by Gson. phone, currentMethod and companyId are
 * lateinit, so reading one whose key was missing from the JSON throws
 * UninitializedPropertyAccessException.
 */
package ru.dalvoza.data.auth

class AuthCodeInfo {
    @field:com.google.gson.annotations.SerializedName("phone")
    lateinit var phone: String
        private set

    @field:com.google.gson.annotations.SerializedName("code_length")
    var codeLength: Int = 0
        private set

    @field:com.google.gson.annotations.SerializedName("message")
    var message: String? = null
        private set

    @field:com.google.gson.annotations.SerializedName("current_method")
    lateinit var currentMethod: String
        private set

    /**
     * The mapper turns null into 0.
     */
    @field:com.google.gson.annotations.SerializedName("next_try_after")
    var nextTry: Long? = null
        private set

    @field:com.google.gson.annotations.SerializedName("next_try_methods")
    var nextTryMethods: List<String>? = null
        private set

    @field:com.google.gson.annotations.SerializedName("company")
    lateinit var companyId: String
        private set
}

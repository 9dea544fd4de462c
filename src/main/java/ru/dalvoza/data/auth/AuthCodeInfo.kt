package ru.dalvoza.data.auth

/**
 * phone, currentMethod and companyId are lateinit; reading one before it is set throws.
 */
class AuthCodeInfo {
    @field:r7.b_2("phone")
    lateinit var phone: String
        private set

    @field:r7.b_2("code_length")
    var codeLength: Int = 0
        private set

    @field:r7.b_2("message")
    var message: String? = null
        private set

    @field:r7.b_2("current_method")
    lateinit var currentMethod: String
        private set

    /**
     * Stays null when absent; the mapper turns null into 0.
     */
    @field:r7.b_2("next_try_after")
    var nextTry: Long? = null
        private set

    @field:r7.b_2("next_try_methods")
    var nextTryMethods: List<String>? = null
        private set

    @field:r7.b_2("company")
    lateinit var companyId: String
        private set
}

package ru.dalvoza.data.auth

/**
 * code is lateinit; reading it before it is set throws.
 */
class VerificationCode {
    @field:r7.b_2("code")
    lateinit var code: String
        private set

    @field:r7.b_2("next_try_after")
    private var nextTry: Long = 0
}

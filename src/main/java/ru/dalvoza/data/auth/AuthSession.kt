package ru.dalvoza.data.auth

/**
 * Both fields are lateinit; reading either before it is set throws.
 */
class AuthSession {
    @field:r7.b_2("id")
    lateinit var userId: String
        private set

    @field:r7.b_2("key")
    lateinit var key: String
        private set
}

package login

/**
 * Sign-in by login and password.
 */
data class LoginParams(
    val login: String,
    val password: String,
)

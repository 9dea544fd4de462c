package login

/**
 * Answer to a login check: whether an account with that login exists ([isRegistered]).
 */
data class LoginResult(
    val isRegistered: Boolean,
)

package login

/**
 * The session key that the back end gave for an OAuth sign-in (empty when it gave none).
 */
data class OAuthKey(
    val key: String,
)

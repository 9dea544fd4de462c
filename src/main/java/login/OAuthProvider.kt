package login

/**
 * A sign-in with an OAuth provider: the [token] its sign-in SDK handed over.
 */
data class OAuthProvider(
    val token: String,
)

package oauth

/**
 * Body of POST /api/v2/oauth/{provider}/auth/ and …/link/: the provider's token.
 */
data class OAuthRequest(
    @field:com.google.gson.annotations.SerializedName("token")
    val token: String,
)

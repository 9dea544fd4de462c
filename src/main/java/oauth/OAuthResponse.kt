package oauth

/**
 * Answer of POST /api/v2/oauth/{provider}/auth/: the session [key], if the back end gave one.
 */
data class OAuthResponse(
    @field:com.google.gson.annotations.SerializedName("key")
    val key: String?,
)

/** The customer API's name for the same answer. */
typealias OAuthResult = OAuthResponse

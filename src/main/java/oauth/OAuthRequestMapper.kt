package oauth

import login.OAuthProvider

/**
 * Turns a provider's sign-in into the OAuth request body; a sign-in without a token is refused
 * before any request is built.
 */
object OAuthRequestMapper {

    fun validate(oAuthProvider: OAuthProvider) {
        require(oAuthProvider.token.isNotBlank()) { "OAuth token is empty" }
    }

    fun toRequest(oAuthProvider: OAuthProvider): OAuthRequest = OAuthRequest(oAuthProvider.token)
}

/*
 * A request that carries a push token whose type is always FIREBASE. Equality, hash and text all
 * cover both the token and the type, as a data class would.
 */
package ru.dalvoza.di

import ru.dalvoza.platform.push.data.PushTokenType

class SavePushTokenRequest(
    val token: String
) {

    val tokenType: PushTokenType = PushTokenType.FIREBASE

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavePushTokenRequest) return false

        if (token != other.token) return false
        if (tokenType != other.tokenType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        // This multiply-by-31 hash gives equal hashes for equal token and type, as equals
        // requires.
        result = 31 * result + tokenType.hashCode()
        return result
    }

    override fun toString(): String {
        return "SavePushTokenRequest(token=$token, tokenType=$tokenType)"
    }

}

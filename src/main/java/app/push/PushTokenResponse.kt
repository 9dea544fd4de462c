/*
 * Push token, possibly null, with a type defaulting to FIREBASE.
 */
package app.push

import ru.dalvoza.platform.push.data.PushTokenType

data class PushTokenResponse(
    val pushToken: String?,
    val pushTokenType: PushTokenType = PushTokenType.FIREBASE
)

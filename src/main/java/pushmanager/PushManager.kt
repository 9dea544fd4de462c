package pushmanager

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/** The device's push subscription. */
class PushManager {

    /**
     * Drops the device's push token on logout, so pushes meant for the signed-out user stop
     * coming; a new token is issued when the next user registers the device. A device without
     * Firebase (not initialised) has no token to drop.
     */
    fun reset() {
        runCatching { FirebaseMessaging.getInstance().deleteToken() }
            .onFailure { Timber.w(it, "Push token was not deleted") }
    }
}

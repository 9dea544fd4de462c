/*
 * Messaging service that forwards each incoming message's data map to the repository's trackEvent
 * and each new token to its trackScreen. The repository and logger are pulled lazily from
 * DependencyRegistry on the first callback that needs them.
 */
package ru.dalvoza.platform.gms.push

import push.DependencyRegistry
import timber.log.Timber
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ru.dalvoza.platform.push.data.PushTokenType

internal class FirebasePushService: FirebaseMessagingService() {

    private val deps by lazy(LazyThreadSafetyMode.NONE) { DependencyRegistry.pushDependencies }
    private val pushActions by lazy(LazyThreadSafetyMode.NONE) { deps.getPushRepository() }
    private val logger by lazy(LazyThreadSafetyMode.NONE) { deps.coreComponent.logger }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Tracking failures are caught and logged so they do not escape the message callback.
        try {
            Timber.d("Push from: %s %s", remoteMessage.from, remoteMessage.data.toString())
            pushActions.trackEvent(remoteMessage.data)
        } catch (e: Exception) {
            logger.logException(e)
        }
    }

    override fun onNewToken(token: String) {
        logger.logInfo("onNewToken: $token")
        val type = PushTokenType.FIREBASE
        pushActions.trackScreen(token)
    }
}

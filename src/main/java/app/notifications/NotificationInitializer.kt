package app.notifications

import android.app.NotificationManager
import android.content.Context
import io.reactivex.functions.Action
import io.reactivex.internal.operators.completable.CompletableFromAction
import notifications.NotificationsApi as NotificationApi
import ru.dalvoza.data.network.NetworkClient2
import storage.UserStorage

class NotificationInitializer(
    val context: Context,
    network: NetworkClient2,
    val notificationApi: NotificationApi,
) : UserStorage {

    /**
     * Clears the notifications the app has shown. Nothing runs until the returned Completable is
     * subscribed, and each subscription runs the action again.
     */
    override fun start(): CompletableFromAction {
        return CompletableFromAction(Action {
            // as? with a safe call makes a missing notification service a no-op.
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            manager?.cancelAll()
        })
    }

}

package app.notifications

import android.content.Context
import app.callback3.TaskDispatcher
import io.reactivex.internal.operators.completable.CompletableFromAction
import ru.dalvoza.data.network.NetworkClient2
import storage.UserStorage

internal class NotificationInitializer(
    val context: Context,
    network: NetworkClient2,
    val notificationApi: NotificationApi,
) : UserStorage {

    /**
     * Nothing runs until the returned Completable is subscribed, and each subscription runs the
     * action again.
     */
    override fun start(): CompletableFromAction {
        return CompletableFromAction(TaskDispatcher(this, 1))
    }

}

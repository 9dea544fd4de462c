/*
 * Displays a message push through NotificationCreator, with no stream or filter step. Tapping the
 * notification opens the start component, built by createIntent.
 */
package ru.dalvoza.retail.presentation.notification

import android.content.Context
import android.content.Intent
import app.device.ComponentHolder
import messaging.PushHandler
import ru.dalvoza.presentation.notification.MessageNotification
import ru.dalvoza.presentation.notification.NotificationCreator
import ru.dalvoza.presentation.notification.createPendingIntent

class MessagePushHandler(
    private val context: Context,
    private val notificationCreator: NotificationCreator
) : PushHandler<MessageNotification> {

    override fun process(push: MessageNotification, id: Int) = with(notificationCreator) {
        showNotification(
            push.title,
            push.body,
            push.image,
            id,
            null
        ) { setContentIntent(context.createPendingIntent(createIntent(push))) }
    }

    /**
     * No extras are added, so the tap opens the start component without push details. The flags
     * reuse an existing instance instead of stacking a new one.
     */
    override fun createIntent(push: MessageNotification): Intent = ComponentHolder.getStartComponent(context)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

}

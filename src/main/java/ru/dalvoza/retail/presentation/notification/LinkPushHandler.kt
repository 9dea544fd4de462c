/*
 * Handles link pushes. process publishes each push to the notificator stream and, only when the
 * filter registry accepts it, shows the push through NotificationCreator. showNotification does
 * the same display without the stream or filter step, and can show it under a given notification
 * id. Every intent built here comes from the companion's buildLinkIntent, which views the push's
 * URI.
 */
package ru.dalvoza.retail.presentation.notification

import android.content.Context
import android.content.Intent
import messaging.PushHandler
import ru.dalvoza.di.PushFilterRegistry
import ru.dalvoza.presentation.base.navigation.deep.withPushId
import ru.dalvoza.presentation.notification.LinkNotification
import ru.dalvoza.presentation.notification.NotificationCreator
import ru.dalvoza.presentation.notification.PushNotificator
import ru.dalvoza.presentation.notification.createPendingIntent

class LinkPushHandler(
    private val context: Context,
    private val notificationCreator: NotificationCreator,
    private val pushNotificationFilter: PushFilterRegistry,
    private val pushNotificator: PushNotificator
) : PushHandler<LinkNotification> {

    override fun process(push: LinkNotification, id: Int) = with(pushNotificator) {
        // Published before the filter check, so listeners also see pushes that are never shown.
        notifications.onNext(push)
        if (pushNotificationFilter.accepts(push)) {
            notificationCreator.showNotification(
                push.title,
                push.body,
                push.image,
                id,
                null
            ) { setContentIntent(context.createPendingIntent(buildLinkIntent(push))) }
        }
    }

    /** Shows [push] as attempt [id], under [notificationId] when given. */
    fun showNotification(push: LinkNotification, id: Int, notificationId: Int?) {
        notificationCreator.showNotification(
            push.title,
            push.body,
            push.image,
            id,
            notificationId
        ) { setContentIntent(context.createPendingIntent(buildLinkIntent(push))) }
    }

    /** The intent the notification of [link] opens (as [Companion.buildLinkIntent]). */
    fun buildLinkIntent(link: LinkNotification): Intent = Companion.buildLinkIntent(link)

    override fun createIntent(push: LinkNotification): Intent {
        return buildLinkIntent(push)
    }

    companion object {
        fun buildLinkIntent(push: LinkNotification): Intent {
            return Intent(Intent.ACTION_VIEW)
                .setData(push.uri?.buildUpon()?.appendQueryParameter("qa_push_id", push.id)?.build())
                .withPushId(push.id)
        }
    }
}

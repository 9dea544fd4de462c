/*
 * Shows a promotion push through NotificationCreator, with null as the notification id. The tap
 * opens the start component carrying the push id and the promotion id.
 */
package ru.dalvoza.retail.presentation.notification

import android.content.Context
import android.content.Intent
import app.device.ComponentHolder
import messaging.PushHandler
import ru.dalvoza.presentation.base.navigation.deep.withPushId
import ru.dalvoza.presentation.notification.NotificationCreator
import ru.dalvoza.presentation.notification.PromotionNotification
import ru.dalvoza.presentation.notification.createPendingIntent

class PromotionPushHandler(
    private val context: Context,
    private val notificationCreator: NotificationCreator
) : PushHandler<PromotionNotification> {

    override fun process(push: PromotionNotification, id: Int) = with(notificationCreator) {
        showNotification(
            push.title,
            push.body,
            push.image,
            id,
            null
        ) { setContentIntent(context.createPendingIntent(createIntent(push))) }
    }

    override fun createIntent(push: PromotionNotification): Intent = ComponentHolder.getStartComponent(context)
        .withPushId(push.id)
        .putExtra("extra.PROMOTION_ID", push.promotionId)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

}

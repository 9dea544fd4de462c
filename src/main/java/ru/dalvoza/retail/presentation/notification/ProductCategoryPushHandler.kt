/*
 * Shows a product-category push through NotificationCreator, with null as the notification id. The
 * tap action comes from createIntent, which opens the start component and passes along the push
 * and category identifiers.
 */
package ru.dalvoza.retail.presentation.notification

import android.content.Context
import android.content.Intent
import app.device.ComponentHolder
import messaging.PushHandler
import ru.dalvoza.presentation.base.navigation.deep.withPushId
import ru.dalvoza.presentation.notification.NotificationCreator
import ru.dalvoza.presentation.notification.ProductCategoryNotification
import ru.dalvoza.presentation.notification.createPendingIntent

class ProductCategoryPushHandler(
    private val context: Context,
    private val notificationCreator: NotificationCreator
) : PushHandler<ProductCategoryNotification> {

    override fun process(push: ProductCategoryNotification, id: Int) = with(notificationCreator) {
        showNotification(
            push.title,
            push.body,
            push.image,
            id,
            null
        ) { setContentIntent(context.createPendingIntent(createIntent(push))) }
    }

    override fun createIntent(push: ProductCategoryNotification): Intent = ComponentHolder.getStartComponent(context)
        .withPushId(push.id)
        .putExtra("extra.CATEGORY_ID", push.categoryId)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

}

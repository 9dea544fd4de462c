/*
 * Shows a courier-assignment push as a low-priority notification on the default channel, with the
 * title and body repeated in an expanded big-text style. The push is published to the
 * notificator's stream before the notification is built. Tapping the notification uses the intent
 * from createIntent.
 */
package ru.dalvoza.retail.presentation.notification

import ru.dalvoza.retail.R
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import app.device.ComponentHolder
import messaging.PushHandler
import ru.dalvoza.presentation.notification.CourierAssignNotification as CourierAssignPush
import ru.dalvoza.presentation.notification.NotificationChannelSpec
import ru.dalvoza.presentation.notification.PushNotificator
import ru.dalvoza.presentation.notification.createPendingIntent

class CourierAssignPushHandler(
    private val context: Context,
    private val pushNotificator: PushNotificator,
) : PushHandler<CourierAssignPush> {

    override fun process(
        push: CourierAssignPush,
        pushId: Int,
    ): Unit = with(pushNotificator) {
        // Emitted unconditionally and before display, so subscribers see every push this handler
        // receives.
        notifications.onNext(push)
        NotificationChannelSpec.DefaultChannelSpec.DEFAULT.show(context, null) {
            setPriority(NotificationCompat.PRIORITY_LOW)
            setSmallIcon(R.drawable.ic_notification)
            // Accent color is taken from the current theme
            val typedValue = TypedValue()
            // With resolveData set to true, theme references are followed, so typedValue.data
            // holds the final color value.
            context.theme.resolveAttribute(R.attr.colorNotificationAccent, typedValue, true)
            setColor(typedValue.data)
            setContentTitle(push.title)
            setContentText(push.body)
            setAutoCancel(true)
            setContentIntent(context.createPendingIntent(createIntent(push)))
            setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(push.title)
                    .bigText(push.body)
            )
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing start activity forward and closes the screens
     * above it. The intent is delivered to that activity instead of stacking a second copy.
     */
    override fun createIntent(push: CourierAssignPush) = ComponentHolder.getStartComponent(context)
        .putExtra("extra.COURIER_ASSIGN", "")
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
}

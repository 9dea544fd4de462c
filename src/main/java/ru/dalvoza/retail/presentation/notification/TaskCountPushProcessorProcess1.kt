/*
 * Configures a NotificationCompat.Builder for a task-count push, as a function object applied to
 * the builder. It reads the context and the intent factory from the processor it is given, and
 * repeats the title and body in a big-text style.
 */
package ru.dalvoza.retail.presentation.notification

import ru.dalvoza.retail.R
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import ru.dalvoza.presentation.notification.createPendingIntent

internal class TaskCountPushProcessorProcess1(
    private val processor: TaskCountPushProcessor,
    private val push: TaskCountPush
) : (NotificationCompat.Builder) -> Unit {

    override fun invoke(
        builder: NotificationCompat.Builder
    ) {
        builder.setPriority(NotificationCompat.PRIORITY_LOW)
        builder.setSmallIcon(R.drawable.ic_notification)
        // Accent color is taken from the current theme
        val typedValue = TypedValue()
        // Resolved against the processor's context theme with references followed, so the color
        // matches that theme.
        processor.context.theme.resolveAttribute(R.attr.colorNotificationAccent, typedValue, true)
        builder.setColor(typedValue.data)
        builder.setContentTitle(push.title)
        builder.setContentText(push.body)
        builder.setAutoCancel(true)
        builder.setContentIntent(
            processor.context.createPendingIntent(processor.run { createIntent(push) })
        )
        builder.setStyle(
            NotificationCompat.BigTextStyle()
                .setBigContentTitle(push.title)
                .bigText(push.body)
        )
    }

}

/*
 * Describes a notification channel by string resources, importance and badge flag, and posts
 * notifications on it. show builds the notification from the caller's builder block, then creates
 * or refreshes the channel before posting, so each post has its channel in place;
 * DefaultChannelSpec.DEFAULT supplies the app's default channel.
 */
package ru.dalvoza.presentation.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.base.R

sealed class NotificationChannelSpec(
    @StringRes val channelNameRes: Int,
    @StringRes val channelDescriptionRes: Int,
    val importance: Int,
    val showBadge: Boolean
) {

    class DefaultChannelSpec(channelNameRes: Int, channelDescriptionRes: Int, importance: Int, showBadge: Boolean)
        : NotificationChannelSpec(channelNameRes, channelDescriptionRes, importance, showBadge) {

        companion object {
            val DEFAULT = DefaultChannelSpec(
                R.string.common_default2,
                R.string.common_application_notification_channel,
                NotificationManager.IMPORTANCE_DEFAULT,
                true
            )
        }
    }

    fun show(context: Context, id: Int? = null, block: NotificationCompat.Builder.() -> Unit): Pair<Int, Notification> {
        // Without an id, the uptime in milliseconds, cut to Int, is used, so separate calls
        // usually get separate ids and do not replace each other.
        val notificationId = id ?: SystemClock.elapsedRealtime().toInt()

        // The resolved channel name serves as the channel id, matching the channel created below.
        val notification = NotificationCompat.Builder(context, context.getString(channelNameRes))
            .apply(block)
            .build()

        val notificationManager = NotificationManagerCompat.from(context)

        val channel = NotificationChannel(
            context.getString(channelNameRes),
            context.getString(channelDescriptionRes),
            importance
        )
        channel.setShowBadge(showBadge)
        notificationManager.createNotificationChannel(channel)

        notificationManager.notify(notificationId, notification)

        return notificationId to notification
    }
}

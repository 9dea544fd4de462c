package ru.dalvoza.presentation.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object PendingIntentFactory {

    fun createPendingIntent(context: Context, vararg intent: Intent): PendingIntent {
        return PendingIntent.getActivities(
            context,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}

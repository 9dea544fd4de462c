package ru.dalvoza.presentation.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * A one-shot PendingIntent that starts [intent] as a task stack (the last one on top). The request
 * code is the current time, so each notification gets its own PendingIntent.
 */
fun Context.createPendingIntent(vararg intent: Intent): PendingIntent {
    return PendingIntent.getActivities(
        this,
        System.currentTimeMillis().toInt(),
        intent,
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
    )
}

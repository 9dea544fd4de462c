/*
 * Maps an uploader state to the intent a notification opens, or to null.
 */
package ru.dalvoza.presentation.upload

import android.app.PendingIntent

interface NotificationIntentFactory {
    fun createPendingIntent(state: FileUploaderState): PendingIntent?
}

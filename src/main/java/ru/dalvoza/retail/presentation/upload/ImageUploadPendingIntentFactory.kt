/*
 * Builds the action a notification tap runs for an upload. States tied to an upload id reopen the
 * start activity with that id under the key the deep link parser reads, while ready-to-load and
 * cancelled states give no action.
 */
package ru.dalvoza.retail.presentation.upload

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.device.ComponentHolder
import ru.dalvoza.presentation.upload.FileUploaderState as FileUploadState
import ru.dalvoza.presentation.upload.NotificationIntentFactory
import ru.dalvoza.retail.presentation.EmployeeApp

class ImageUploadPendingIntentFactory(context: EmployeeApp) : NotificationIntentFactory {
    private val context: Context = context

    override fun createPendingIntent(state: FileUploadState): PendingIntent? {
        return when(state) {
            is FileUploadState.ReadyToLoadState -> null
            is FileUploadState.LoadProgressState -> buildPendingIntent(state.id)
            is FileUploadState.FinalActionState -> buildPendingIntent(state.id)
            is FileUploadState.CancelledState -> null
            is FileUploadState.SuccessState -> buildPendingIntent(state.id)
            is FileUploadState.ErrorState -> buildPendingIntent(state.id)
        }
    }

    private fun buildPendingIntent(uploadId: String): PendingIntent {
        // With these flags, if the start activity is already in the task, the activities above it
        // are cleared and it gets this intent instead of a new instance.
        val intent = ComponentHolder.getStartComponent
            .invoke(context)
            .putExtra("extra.UPLOAD_ID", uploadId)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // The request code is the current time in milliseconds cut to Int, so calls in different
        // milliseconds differ, and FLAG_CANCEL_CURRENT drops any matching earlier intent.
        return PendingIntent.getActivities(
            context,
            System.currentTimeMillis().toInt(),
            arrayOf(intent),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}

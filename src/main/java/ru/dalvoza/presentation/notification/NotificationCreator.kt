/*
 * Posts a notification on the default channel, with an optional picture fetched by Glide.
 * showNotification first tries to load imageUrl synchronously; on success, or on a failure it
 * chooses to swallow, it builds either a big-picture or a big-text style and posts through
 * NotificationChannelSpec.show, letting the caller's block adjust the builder last. A failure
 * below the retry limit is rethrown instead, so nothing is posted and the caller can call again
 * with a higher attempt.
 */
package ru.dalvoza.presentation.notification

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import app.notification.ImageLoadReporter
import ru.dalvoza.presentation.notification.handler.LoadImageException
import ru.dalvoza.presentation.notification.handler.SkipImageLoading

class NotificationCreator(val context: Context, val imageLoader: ImageLoadReporter) {

    fun showNotification(
        title: String,
        text: String,
        imageUrl: String,
        attempt: Int,
        notificationId: Int? = null,
        block: NotificationCompat.Builder.() -> Unit
    ) {
        val handleImage: (Bitmap?) -> Unit = { image ->
            val style: NotificationCompat.Style = if (image != null) {
                NotificationCompat.BigPictureStyle()
                    .bigPicture(image)
                    .setBigContentTitle(title)
                    .setSummaryText(text)
            } else {
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(text)
            }

            NotificationChannelSpec.DefaultChannelSpec.DEFAULT.show(context, notificationId) {
                setContentTitle(title)
                setContentText(text)
                setLargeIcon(image)
                setStyle(style)
                setDefaults(NotificationCompat.DEFAULT_ALL)
                setSmallIcon(app.base.R.drawable.ic_shopgroup_small)

                val typedValue = TypedValue()
                context.theme.resolveAttribute(app.base.R.attr.colorPrimary, typedValue, true)
                color = typedValue.data

                setAutoCancel(true)
                // Runs last so the caller's settings override the defaults above.
                block(this)
            }
        }

        if (imageUrl.isBlank()) {
            handleImage(null)
        } else runCatching {
            val futureTarget = Glide.with(imageLoader.context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontTransform()
                .load(imageUrl)
                .submit()

            // Blocks the calling thread until Glide delivers the bitmap or fails.
            futureTarget.get()
        }.onSuccess {
            timber.log.Timber.d(imageUrl)
        }.onFailure {
            val e = LoadImageException("Failed url loading: $imageUrl", it)
            timber.log.Timber.e(e, imageUrl)
            // The Glide error may come directly or wrapped one level deeper, so both causes are
            // checked.
            val glideException = (e.cause as? GlideException) ?: e.cause?.cause as? GlideException
            val interruptedException = e.cause as? InterruptedException
            when {
                glideException != null && ImageLoadReporter.findHttpException(glideException)?.statusCode == 404 -> {
                    // Image not found: neither retried nor reported
                }
                interruptedException != null -> {
                }
                // For example, with retryLimit 3, attempts 1 and 2 rethrow and skip posting;
                // attempt 3 records the error and posts without an image, unless it was a 404 or
                // an interruption.
                attempt < imageLoader.retryLimit -> {
                    throw e
                }
                else -> {
                    imageLoader.crashReporter.recordException(SkipImageLoading("Skipped push image loading", e))
                }
            }
        }.also {
            // Reached only when no exception escaped; a failed load gives null, so the text-only
            // style is used.
            handleImage(it.getOrNull())
        }
    }
}

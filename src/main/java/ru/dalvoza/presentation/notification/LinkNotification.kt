/*
 * Holds a link push's id, texts, image and optional parsed target uri.
 */
package ru.dalvoza.presentation.notification

import android.net.Uri
import push.ImageEvent

class LinkNotification(
    val id: String,
    val title: String,
    val body: String,
    image: String,
    val uri: Uri?
) : ImageEvent(image)

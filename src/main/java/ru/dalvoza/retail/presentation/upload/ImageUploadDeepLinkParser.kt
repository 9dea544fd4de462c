/*
 * Turns an intent with a non-blank upload id extra into an image upload route; a missing or blank
 * id gives null.
 */
package ru.dalvoza.retail.presentation.upload

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.DeepRoute
import ru.dalvoza.presentation.base.navigation.deep.RouteParser

class ImageUploadDeepLinkParser : RouteParser<ImageUploadRoute> {

    override fun parse(intent: Intent): ImageUploadRoute? {
        val uploadId = intent.getStringExtra("extra.UPLOAD_ID")
        // The id only decides the match; the route it returns holds none of it.
        return if (uploadId.isNullOrBlank()) {
            null
        } else {
            ImageUploadRoute()
        }
    }
}

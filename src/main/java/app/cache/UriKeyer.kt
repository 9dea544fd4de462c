package app.cache

import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

internal class UriKeyer : Keyer<Uri> {

    override fun key(data: Uri, options: Options): String {
        return if (data.scheme == "android.resource") {
            // Include the night-mode bits so day and night resources get different keys.
            val configuration = options.context.resources.configuration
            // The mask drops all non-night uiMode bits, so other uiMode changes keep the same
            // resource key.
            val mode = configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)
            "$data-$mode"
        } else {
            data.toString()
        }
    }
}

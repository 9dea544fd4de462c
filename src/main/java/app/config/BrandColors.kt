/*
 * Holds the app's brand accent colour as a Compose Color.
 */
package app.config

import androidx.compose.ui.graphics.Color

object BrandColors {
    val brandColor = Color(0xFFFE6C3B)

    init {
        Color(0xFF222222)
    }
}

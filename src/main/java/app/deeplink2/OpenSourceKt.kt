/*
 * Maps each open source to an analytics screen-opened reason, or to null when the source is
 * unspecified.
 */
package app.deeplink2

import ru.dalvoza.analytics.constants.ScreenOpenedReason

fun OpenSource.toScreenOpenedReason(): ScreenOpenedReason? {
    return when (this) {
        is OpenSource.Deeplink -> ScreenOpenedReason.DEEPLINK
        is OpenSource.Push -> ScreenOpenedReason.PUSH
        is OpenSource.Unspecified -> null
    }
}

package navigation

import app.deeplink2.OpenSource
import ru.dalvoza.analytics.constants.ScreenOpenedReason
import app.deeplink2.toScreenOpenedReason as openSourceReason

/** Where a screen was opened from (a deeplink, a push or in the app), as the shops screen names it. */
typealias RouteSource = OpenSource

/** The analytics reason of a screen opened from this source; null when opened in the app. */
fun RouteSource.toScreenOpenedReason(): ScreenOpenedReason? = openSourceReason()

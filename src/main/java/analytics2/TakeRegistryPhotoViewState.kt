package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** The registry photo screen was tapped on [view]. */
data class TakeRegistryPhotoViewState(
    override val view: AnalyticsView,
) : AnalyticsEvent()

package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** The request for Bluetooth permissions was tapped on [view]. */
data class RequestBluetoothPermissions(
    override val view: AnalyticsView,
) : AnalyticsEvent()

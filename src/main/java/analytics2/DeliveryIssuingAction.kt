package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView

/** An action of the delivery issuing screen was tapped on [view]. */
data class DeliveryIssuingAction(
    override val view: AnalyticsView,
) : AnalyticsEvent()

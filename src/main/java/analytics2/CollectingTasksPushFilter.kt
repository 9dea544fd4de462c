package analytics2

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.data.order.DeliveryType

/** The payment method was changed on [view] for an order of [deliveryType]. */
data class CollectingTasksPushFilter(
    override val view: AnalyticsView,
    val paymentMethodType: String,
    val paymentMethodAction: String,
    val deliveryType: DeliveryType,
) : AnalyticsEvent()

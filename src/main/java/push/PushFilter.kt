package push

import android.content.Intent
import ru.dalvoza.di.PushFilterRegistry
import ru.dalvoza.presentation.notification.LinkNotification
import ru.dalvoza.retail.presentation.route.DeliveryRouteParser

/**
 * Holds back the link push of one delivery: one whose uri [parser] reads as the route of [deliveryId]. Other
 * pushes, missing uris and other routes pass.
 */
class PushFilter(
    private val deliveryId: String,
    private val parser: DeliveryRouteParser,
) : PushFilterRegistry.PushFilter {
    override fun accept(push: PushEvent): Boolean {
        val uri = (push as? LinkNotification)?.uri ?: return true
        return parser.parse(Intent(Intent.ACTION_VIEW, uri))?.deliveryId != deliveryId
    }
}

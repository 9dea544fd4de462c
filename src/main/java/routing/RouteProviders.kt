package routing

import javax.inject.Provider
import ru.dalvoza.retail.presentation.route.DeliveryRouteParser

/** The route graph's binding that app.factory.RouteFactoryImpl reads: the delivery route parser. */
class RouteProviders(@JvmField val provider: Provider<DeliveryRouteParser>)

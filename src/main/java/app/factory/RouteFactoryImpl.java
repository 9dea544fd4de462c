/*
 * Creates a PushFilter for a given string, paired with a DeliveryRouteParser taken from
 * RouteProviders.
 */
package app.factory;

import javax.inject.Provider;
import routing.RouteProviders;
import push.PushFilter;
import ru.dalvoza.retail.presentation.route.DeliveryRouteParser;

public final class RouteFactoryImpl implements RouteFactory {
    public final RouteProviders routeProviders;

    public RouteFactoryImpl(RouteProviders routeProviders) {
        this.routeProviders = routeProviders;
    }

    @Override
    public final PushFilter create(String str) {
        // The provider field is cast to javax.inject.Provider before get(), and its result is cast
        // to DeliveryRouteParser. str is passed through unchanged, and a new PushFilter is built
        // on every call.
        return new PushFilter(str, (DeliveryRouteParser)((Provider) this.routeProviders.provider).get());
    }
}

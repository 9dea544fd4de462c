/*
 * Turns the shops screen's arguments into a ShopsPresenter. It picks the shops source from the
 * cart map or the id list, derives from that whether the whole list is shown, and wires every
 * other dependency from the app graph. Each create call builds fresh use cases. The passed context
 * is used only to reach the application context.
 */
package ru.dalvoza.shops

import android.content.Context
import app.deeplink2.OpenSource
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import core.ShipmentsDependency
import javax.inject.Provider
import ru.dalvoza.domain.GetLocationImpl
import ru.dalvoza.domain.ShopIdProvider
import ru.dalvoza.domain.auth.AuthDataHolder
import ru.dalvoza.domain.auth.FindUserRegion
import ru.dalvoza.domain.auth.SaveRegionUseCase
import ru.dalvoza.domain.auth.SubscribeAuthUseCase
import ru.dalvoza.domain.auth.UserUseCase
import ru.dalvoza.domain.cart.ShopIdWithDeliveryDate
import shopsearch.ShopSorter
import shopsearch.ShopsFinder
import app.di.AppComponent as EmployeeGraph
import core.AppComponent as CoreGraph

/**
 * Builds ShopsPresenter over the app graph: the shops, auth (regions) and analytics sources of
 * the employee graph, the courier's location-resolving use case, the device location through the
 * fused location client, and the core graph's logger. The whole-shop-list screen (no cart, no
 * shop ids) also follows and offers the user's region.
 */
class ShopsPresenterFactoryImpl : ShopsPresenterFactory {

    /**
     * Builds a ShopsPresenter but returns it through the ShopsPresenter2 type the interface
     * declares.
     */
    override fun create(
        context: Context,
        shopsWithDeliveryDate: Map<String, ShopIdWithDeliveryDate>?,
        visibleShopIds: List<String>,
    ): ShopsPresenter2 {
        // One graph instance supplies every repository below, so all of them come from the same
        // app graph.
        val graph = EmployeeGraph.INSTANCE
        // Taken once so that the lambdas and the resource manager below capture the application
        // context rather than the caller's context.
        val appContext = context.applicationContext
        // One auth source is shared by the four region use cases (subscribe, current region,
        // regions list, save), so they all read and write the same auth data.
        val authDataSource = graph.getAuthRepository2()
        // A non-null cart map wins even when it is empty, and only a null map falls back to the id
        // list. Example: a map of two shops gives ByMap with those two, while null with ids []
        // gives ById([]).
        val shopsSource: DeliveryAddressRef = shopsWithDeliveryDate?.let { DeliveryAddressRef.ByMap(it) }
            ?: DeliveryAddressRef.ById(visibleShopIds)
        // True only for ById with no ids; a cart map never counts, even an empty one. This single
        // flag turns on both region filtering and the region display.
        val allShops = shopsSource is DeliveryAddressRef.ById && shopsSource.ids.isEmpty()
        // The fused client provider calls getFusedLocationProviderClient on each read. From this
        // factory no shop starts selected and the route source is always Unspecified.
        return ShopsPresenter(
            shopsDataSource = graph.getShopRepository(),
            rxSchedulers = graph.schedulers(),
            resolveLocationIssuesOnUi = ShipmentsDependency.instance.resolveLocationIssuesOnUi,
            getLocation = GetLocationImpl(
                Provider<Context> { appContext },
                Provider<FusedLocationProviderClient> { LocationServices.getFusedLocationProviderClient(appContext) },
            ),
            subscribeToRegionChanges = SubscribeAuthUseCase(authDataSource),
            getRegion = UserUseCase(authDataSource),
            getRegions = AuthDataHolder(authDataSource),
            findUserRegion = FindUserRegion(
                graph.getLocation(),
                graph.getCommonRepository(),
                graph.getCartStorage(),
                CoreGraph.INSTANCE.logger,
            ),
            setRegion = SaveRegionUseCase(authDataSource),
            getCurrentShop = ShopIdProvider(),
            shopSorter = ShopSorter(),
            shopsFinder = ShopsFinder(),
            analytics = graph.getAnalytics(),
            resourceManager = SearchScannerPresenter(appContext),
            args = ShopsPresenter.Args(
                routeSource = OpenSource.Unspecified,
                shopsSource = shopsSource,
                shouldFilterByRegion = allShops,
                showRegion = allShops,
                selectedShopId = null,
            ),
        )
    }
}

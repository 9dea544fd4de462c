package ru.dalvoza.retail.presentation

import android.content.Context
import app.di.AppComponent
import core.ShipmentsDependency
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.permissions.FineLocationPermissionErrorResolver
import ru.dalvoza.domain.permissions.PermissionDeniedResolver
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.domain.shipment.ShipmentDataSource
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.location.domain.FineLocationPermissionChecker
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.location.domain.UiAwareLocationErrorResolver

/**
 * What the shipments screen takes from the employee's graph: the location use cases built on the
 * app's location provider and UI-aware permissions, and the employee's delivery and shipment data
 * sources. Each read builds a new use case; the data sources come from [appComponent].
 */
internal class EmployeeShipmentsDependency(
    private val context: Context,
    private val locationProvider: () -> LocationProvider,
    private val permissionsDataSource: PermissionsDataSource,
    private val appComponent: AppComponent
) : ShipmentsDependency {

    override val getCurrentLocation: GetCurrentLocation
        get() = GetCurrentLocation(locationProvider(), context)

    override val resolveLocationIssuesOnUi: ResolveLocationIssuesOnUi
        get() = ResolveLocationIssuesOnUi(
            locationProvider(),
            permissionsDataSource,
            FineLocationPermissionChecker(permissionsDataSource),
            FineLocationPermissionErrorResolver(permissionsDataSource),
            UiAwareLocationErrorResolver(permissionsDataSource, appComponent.getStorage()),
            object : PermissionDeniedResolver.PermissionDeniedResolverFactory {
                override fun create(permission: String, message: String) =
                    PermissionDeniedResolver(permissionsDataSource, permission, message)
            }
        )

    override val deliveryDataSource: DeliveryDataSource
        get() = appComponent.getDeliveryDataSource()

    override val shipmentDataSource: ShipmentDataSource
        get() = appComponent.getShipmentDataSource()
}

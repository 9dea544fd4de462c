package injection

import android.content.Context
import app.di2.DomainComponent
import app.location2.LocationErrorResolver
import core.CoreComponent
import javax.inject.Provider
import media.MediaFileDataSource
import module.DeliveriesModule
import notification.NotificationModule
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.presentation.deliveries.DeliverySelectionHub
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier
import app.di.AppComponent as EmployeeGraph

/**
 * The deliveries screen's graph (DeliveriesFragment): the providers its presenters are built
 * from. The context, schedulers, location, media files and common data come from the core and
 * domain components it is built with; the permissions, location settings and deliveries come from
 * the employee's graph (app.di.AppComponent). Every provider reads its source on each get().
 */
class DeliveriesComponent(
    val deliveriesModule: DeliveriesModule,
    val notificationModule: NotificationModule,
    coreComponent: CoreComponent,
    domainComponent: DomainComponent,
) {
    val componentImpl = Providers(coreComponent, domainComponent)

    class Providers(val coreComponent: CoreComponent, domainComponent: DomainComponent) {
        /** The employee graph's location, permissions and deliveries, with the domain's location. */
        val domainComponent = Domain(domainComponent)

        val activityProvider: dagger.internal.Provider<PermissionsDataSource> =
            dagger.internal.Provider { EmployeeGraph.INSTANCE.getPermissions() }
        val deliveryDataSourceProvider: Provider<DeliveryDataSource> =
            Provider { EmployeeGraph.INSTANCE.getDeliveryDataSource() }
        val routerProvider: Provider<SchedulerProvider> = Provider { coreComponent.schedulers() }
        /** The notifier the delivery screens share. */
        val resourceProvider: Provider<DeliverySelectionNotifier> = Provider { DeliverySelectionHub.shared }
        val passDataSourceProvider: Provider<MediaFileDataSource> =
            Provider { domainComponent.getMediaFileDataSource() }
        val commonDataSourceProvider: Provider<CommonDataSource> = Provider { domainComponent.getCommonDomain() }
        val configProvider: Provider<Context> = Provider { coreComponent.context() }
    }

    class Domain(private val domainComponent: DomainComponent) {
        fun locationProvider(): LocationProvider = domainComponent.getLocation()

        fun permissionManager(): PermissionsDataSource = EmployeeGraph.INSTANCE.getPermissions()

        fun locationSettings(): LocationErrorResolver = EmployeeGraph.INSTANCE.getStorage()

        fun deliveryDataSource(): DeliveryDataSource = EmployeeGraph.INSTANCE.getDeliveryDataSource()
    }
}

/** The deliveries screen's graph, built on the first deliveries screen and kept after that. */
object DeliveriesComponentHolder {
    @Volatile
    var INSTANCE: DeliveriesComponent? = null
}

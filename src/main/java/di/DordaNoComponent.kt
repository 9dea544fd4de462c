package di

import android.content.Context
import app.di2.DataComponent
import javax.inject.Provider
import media.MediaFileDataSource
import navigator.Navigator
import resources.ResourcesModule
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.presentation.deliveries.DeliverySelectionHub
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier
import app.di.AppComponent as EmployeeGraph

/**
 * The pass-delivery screen's graph (DordaNoFragment): the providers its presenters are built from,
 * each reading the employee's graph on every get(). The provider names are the ones the fragment
 * reads; their types follow the positions the fragment passes them in (so [Graph.resourcesProvider]
 * gives the schedulers and [Graph.schedulersProvider] the shared selection notifier, as the
 * presenter and barcode-presenter constructors take them).
 */
class DordaNoComponent(
    val navigator: Navigator,
    val resourcesModule: ResourcesModule,
    appComponent: EmployeeGraph,
    dataComponent: DataComponent,
) {
    val graph = Graph(appComponent, dataComponent)

    class Graph(appComponent: EmployeeGraph, val dataComponent: DataComponent) {
        val permissionsProvider: dagger.internal.Provider<PermissionsDataSource> =
            dagger.internal.Provider { appComponent.getPermissions() }
        val deliveryDataSource: Provider<DeliveryDataSource> = Provider { appComponent.getDeliveryDataSource() }
        val resourcesProvider: Provider<SchedulerProvider> = Provider { appComponent.schedulers() }
        /** The notifier the delivery screens share. */
        val schedulersProvider: Provider<DeliverySelectionNotifier> = Provider { DeliverySelectionHub.shared }
        val errorHandlerProvider: Provider<MediaFileDataSource> = Provider { appComponent.getMediaFileDataSource() }
        val commonDataSource: Provider<CommonDataSource> = Provider { appComponent.getCommonDomain() }
        val settingsSource: Provider<Context> = Provider { appComponent.context() }
    }
}

package deliverydi

import android.content.Context
import app.di.AppComponent
import app.di2.DataComponent
import common.MapModule
import javax.inject.Provider
import media.MediaFileDataSource
import modules.DeliveryModule
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.presentation.deliveries.DeliverySelectionHub
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier

/**
 * The delivery details screen's graph (DeliveryDetailsFragment): the providers its presenters are
 * built from, each reading the employee's graph ([appComponent]) on every get(). The data
 * component is kept for the graph's parents; the deliveries themselves are the employee's.
 */
class DeliveryComponent(
    val mapModule: MapModule,
    val deliveryModule: DeliveryModule,
    appComponent: AppComponent,
    dataComponent: DataComponent,
) {
    val deliveryComponentImpl = Providers(appComponent, dataComponent)

    class Providers(val appComponent: AppComponent, val parentDataComponent: DataComponent) {
        /** The employee's delivery data source, as the details presenter's use cases read it. */
        val dataComponent = Deliveries(appComponent)

        val permissionsDependency: dagger.internal.Provider<PermissionsDataSource> =
            dagger.internal.Provider { appComponent.getPermissions() }
        val deliveryDataSourceProvider: Provider<DeliveryDataSource> = Provider { appComponent.getDeliveryDataSource() }
        val ordersProvider: Provider<SchedulerProvider> = Provider { appComponent.schedulers() }
        /** The notifier the delivery screens share. */
        val resourcesProvider: Provider<DeliverySelectionNotifier> = Provider { DeliverySelectionHub.shared }
        val settingsProvider: Provider<MediaFileDataSource> = Provider { appComponent.getMediaFileDataSource() }
        val commonDataSourceProvider: Provider<CommonDataSource> = Provider { appComponent.getCommonDomain() }
        val configProvider: Provider<Context> = Provider { appComponent.context() }
    }

    class Deliveries(private val appComponent: AppComponent) {
        fun deliveryDataSource(): DeliveryDataSource = appComponent.getDeliveryDataSource()
    }
}

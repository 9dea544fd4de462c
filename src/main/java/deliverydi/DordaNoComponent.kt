/*
 * Gives the scanner's presenters their data sources, schedulers, shared notifier and context
 * through Providers, which is built once with the component.
 */
package deliverydi

import android.content.Context
import core.CoreComponent
import di.AppComponent
import media.MediaFileDataSource
import navigation.Navigator
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.presentation.deliveries.DeliverySelectionHub
import ru.dalvoza.presentation.deliveries.DeliverySelectionNotifier
import scheduling.SchedulerHolder
import javax.inject.Provider

/**
 * The pass-delivery scanner's graph: the providers its presenters are built from, each reading the
 * application's graph on every get(). The two modules carry no state of their own.
 */
class DordaNoComponent(
    val navigator: Navigator,
    val schedulerHolder: SchedulerHolder,
    appComponent: AppComponent,
    coreComponent: CoreComponent,
) {
    /**
     * Made once in the constructor; the app and core components live on only inside its lambdas.
     */
    val componentImpl = Providers(appComponent, coreComponent)

    /**
     * No provider caches: each get() calls the graph again, so it yields whatever that graph
     * returns at that moment.
     */
    class Providers(appComponent: AppComponent, coreComponent: CoreComponent) {
        // Provides the permissions source under this name, as a dagger Provider rather than a
        // javax one.
        val deliverySourceProvider: dagger.internal.Provider<PermissionsDataSource> =
            dagger.internal.Provider { appComponent.getPermissions() }
        val deliveryDataSourceProvider: Provider<DeliveryDataSource> = Provider { appComponent.getDeliveryDataSource() }
        // Schedulers and context come from the core component; the data sources come from the app
        // component.
        val schedulerProvider: Provider<SchedulerProvider> = Provider { coreComponent.schedulers() }
        /** The notifier the delivery screens share. */
        val dispatchProvider: Provider<DeliverySelectionNotifier> = Provider { DeliverySelectionHub.shared }
        val domainObjectProvider: Provider<MediaFileDataSource> = Provider { appComponent.getMediaFileDataSource() }
        val commonDataSourceProvider: Provider<CommonDataSource> = Provider { appComponent.getCommonDomain() }
        val contextProvider: Provider<Context> = Provider { coreComponent.context() }
    }
}

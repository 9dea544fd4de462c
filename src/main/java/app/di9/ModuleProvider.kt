/*
 * A Dagger factory that supplies the TabRouter stored in TabRouterHolder. Its nested providers
 * expose RxHolder, ApplicationInfo and SchedulerProvider from CoreComponent, and the employee
 * profile from AppComponent.
 */
package app.di9

import dagger.internal.Preconditions
import app.layout.AppModule
import app.tabs.TabRouter
import app.tabs.TabRouterHolder

class ModuleProvider(private val module: AppModule) : dagger.internal.Factory<TabRouter> {

    override fun get(): TabRouter {
        // The shared holder is read on each call, so every get() returns whatever router it holds
        // at that time.
        val router = TabRouterHolder.router
        // Throws with this message if TabRouterHolder.router is still null, so a router must be
        // stored before the first get().
        Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method")
        return router
    }

    // The product scanner graph's bindings (ProductScannerDependencies): each asks the app graph on every get().
    class RxHolderProvider(private val component: core.CoreComponent) : dagger.internal.Provider<ru.dalvoza.core.rx.RxHolder> {
        override fun get() = component.rxHolder
    }

    /**
     * This is the only provider here backed by AppComponent, and it calls getEmployeeProfile()
     * instead of reading a property.
     */
    class ProfileDataSourceProvider(private val component: app.di.AppComponent) :
        dagger.internal.Provider<ru.dalvoza.domain.profile.employee.ProfileDataSource> {
        override fun get() = component.getEmployeeProfile()
    }

    class ApplicationInfoProvider(private val component: core.CoreComponent) : dagger.internal.Provider<appinfo.ApplicationInfo> {
        override fun get() = component.applicationInfo
    }

    class SchedulerProviderProvider(private val component: core.CoreComponent) :
        dagger.internal.Provider<ru.dalvoza.core.rx.SchedulerProvider> {
        override fun get() = component.schedulerProvider
    }
}

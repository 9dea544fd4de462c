package app.di5

import app.component.SellerComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import factories.StoreModuleFactory
import javax.inject.Provider
import modules.SecureAuthModule
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.SubscribeAuthUseCase
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.catalog.CatalogUseCaseFactory
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStoreFactory
import ru.dalvoza.presentation.catalog.groups.domain.GroupsStoreDependencies
import ru.dalvoza.presentation.catalog.groups.domain.GroupsStoreProvider
import ru.dalvoza.presentation.catalog.groups.presentation.CatalogGroupsViewModelImpl
import ru.dalvoza.presentation.catalog.groups.presentation.GroupsComponentDependencies
import ru.dalvoza.presentation.catalog.groups.presentation.GroupsComponentFactory
import core.AppComponent as CoreComponent
import app.di.AppComponent as EmployeeGraph

/**
 * The catalog groups screen's view-model factory (what CatalogGroupsFragment looks up in the
 * service locator), built over the app graph: the schedulers and the build's description from
 * the core graph, the auth, employee and catalog sources from the employee graph. Every provider
 * reads its source on each get(); the store factory is made once per created factory.
 */
object CatalogGroupsGraph {

    fun create(coreComponent: CoreComponent, appComponent: EmployeeGraph): CatalogGroupsViewModelImpl.Factory {
        val schedulers = Provider<SchedulerProvider> { coreComponent.schedulerProvider }
        val storeFactory: Provider<StoreFactory> =
            dagger.internal.DoubleCheck.provider(StoreModuleFactory.create(SecureAuthModule()) { coreComponent.applicationInfo })
        val storeDependencies = GroupsStoreDependencies(
            storeFactory,
            schedulers,
            Provider { SubscribeAuthUseCase(appComponent.getAuthRepository2()) },
            Provider { coreComponent.applicationInfo },
            Provider { GetCurrentEmployee(appComponent.getEmployeeProfile()) },
            CatalogUseCaseFactory(SellerComponent.CatalogProvider(appComponent)),
            SellerComponent.AuthUseCaseProvider(appComponent),
        )
        return GroupsComponentFactory(
            GroupsComponentDependencies(
                schedulers,
                Provider<CatalogGroupsStoreFactory.FactoryProvider> { GroupsStoreProvider(storeDependencies) },
            )
        )
    }

    /** The same factory over the graphs the application has set (core.AppComponent, app.di.AppComponent). */
    fun create(): CatalogGroupsViewModelImpl.Factory = create(CoreComponent.INSTANCE, EmployeeGraph.INSTANCE)
}

package detail

import android.content.Context
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.AppComponent
import detaildi.DetailComponentImpl
import ru.dalvoza.detail.presentation.DetailPresenter
import ru.dalvoza.detail.presentation.DetailPresenterFactory
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.shop.GetShopByIdFactory
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.location.LocationProvider
import app.di.AppComponent as EmployeeGraph
import app.di2.DomainComponent

/**
 * The shop details screen's graph as ShopDetailInjector fills it: the store factory, the shop
 * source, the device location and the screen's presenter factory; its nested providers read the
 * app graph and the employee graph.
 */
class ShopDetailComponent {

    lateinit var dataProvider: dagger.internal.Provider<StoreFactory>
    lateinit var shopsFactory: GetShopByIdFactory
    lateinit var locationProvider: dagger.internal.Provider<*>
    lateinit var networkProvider: dagger.internal.Factory<Any>
    lateinit var detailProvider: javax.inject.Provider<DetailPresenterFactory>

    fun shopDetailFactory(): DetailPresenter.Factory = detailProvider.get()

    /** The app graph, for the screen's store factory. */
    class AppComponentDependency(private val app: AppComponent) : dagger.internal.Provider<AppComponent> {
        override fun get(): AppComponent = app
    }

    /** The application context. */
    class LocationAppDependency(private val app: AppComponent) : dagger.internal.Provider<Context> {
        override fun get(): Context = app.context
    }

    /** The app's Rx holder, for the screen's presenter. */
    class PresentationDependency(@Suppress("unused") private val app: AppComponent) : DetailComponentImpl.RxHolderProvider()

    /** The shops source of the employee graph. */
    class ShopsDataSourceDependency(private val data: EmployeeGraph) : dagger.internal.Provider<ShopsDataSource> {
        override fun get(): ShopsDataSource = data.getShopRepository()
    }

    /** The auth source of the employee graph. */
    class AuthDataSourceDependency(private val data: EmployeeGraph) : dagger.internal.Provider<AuthDataSource> {
        override fun get(): AuthDataSource = data.getAuthRepository2()
    }

    /** The device's location provider of the domain graph. */
    class LocationDependency(@Suppress("unused") private val data: EmployeeGraph) : dagger.internal.Provider<LocationProvider> {
        override fun get(): LocationProvider = DomainComponent.INSTANCE.getLocation()
    }
}

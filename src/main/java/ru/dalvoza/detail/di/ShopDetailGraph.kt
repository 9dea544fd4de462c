package ru.dalvoza.detail.di

import android.content.Context
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import detaildi.DetailComponentImpl
import ru.dalvoza.detail.domain.DetailDomainDependencies
import ru.dalvoza.detail.domain.DetailStoreFactoryProvider
import ru.dalvoza.detail.presentation.DetailPresentationDependencies
import ru.dalvoza.detail.presentation.DetailPresenter
import ru.dalvoza.detail.presentation.DetailPresenterFactory
import ru.dalvoza.domain.GetLocationImpl
import ru.dalvoza.domain.auth.AuthUseCaseFactory
import ru.dalvoza.domain.shop.GetShopById
import app.di.AppComponent as EmployeeGraph
import core.AppComponent as CoreGraph

/**
 * The shop details screen's graph (the same graph as ShopDetailInjector, which ShopDetailFragment reads), built from
 * the app graph on first use: the shop source and auth source of the employee graph, the device
 * location through the fused location client, and the screen's own MVIKotlin store factory,
 * wired through the screen's Java factories (DetailStoreFactoryProvider, DetailPresenterFactory).
 */
object ShopDetailGraph {

    val component: ShopDetailComponent by lazy {
        ShopDetailComponent(EmployeeGraph.INSTANCE, CoreGraph.INSTANCE.context.applicationContext)
    }

    class ShopDetailComponent(graph: EmployeeGraph, appContext: Context) {

        private val storeFactory: StoreFactory = DefaultStoreFactory()

        private val detailFactory = DetailPresenterFactory(
            DetailPresentationDependencies(
                InstanceFactory.create(
                    DetailStoreFactoryProvider(
                        DetailDomainDependencies(
                            Provider { storeFactory },
                            Provider { GetShopById(graph.getShopRepository()) },
                            Provider {
                                GetLocationImpl(
                                    Provider<Context> { appContext },
                                    Provider<FusedLocationProviderClient> {
                                        LocationServices.getFusedLocationProviderClient(appContext)
                                    },
                                )
                            },
                            AuthUseCaseFactory.create(Provider { graph.getAuthRepository2() }),
                        )
                    )
                ) as InstanceFactory<*>,
                DetailComponentImpl.RxHolderProvider(),
            )
        )

        fun shopDetailFactory(): DetailPresenter.Factory = detailFactory
    }
}

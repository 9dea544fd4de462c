/*
 * Hosts the shops screen and wires up its dependencies by hand. The companion builds the view
 * model factory from the app graph and Dagger providers. The fragment turns the view model's
 * outputs into navigation commands or a filters sheet, and the sheet's choice comes back through a
 * result listener, which applies it as new filters.
 */
package ru.dalvoza.shops.ui

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import app.di2.DomainComponent
import app.navigation.ExitCommand
import app.navigation.ForwardCommand2
import app.navigation.route
import appdi.AppProviders
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import com.google.android.gms.location.LocationServices
import config.ConfigStore
import dagger.internal.InstanceFactory
import dagger.internal.Providers
import locator.ServiceLocator
import ru.dalvoza.ShopsRouter
import ru.dalvoza.domain.GetLocationImpl
import ru.dalvoza.domain.auth.SubscribeAuthUseCase
import ru.dalvoza.domain.permissions.FineLocationPermissionErrorResolver
import ru.dalvoza.domain.permissions.PermissionDeniedResolver
import ru.dalvoza.location.domain.FineLocationPermissionChecker
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUiFactory
import ru.dalvoza.location.domain.UiAwareLocationErrorResolver
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.region.select.SelectRegionRouter
import ru.dalvoza.shops.dialogs.filters.CalteZaResult
import ru.dalvoza.shops.dialogs.filters.ui.CalteZaFragment
import ru.dalvoza.shops.domain.ShopsStoreFactoryDependencies
import ru.dalvoza.shops.domain.ShopsStoreFactoryProvider
import ru.dalvoza.shops.presentation.ShopsState
import ru.dalvoza.shops.presentation.ShopsViewModel
import ru.dalvoza.shops.presentation.ShopsViewModelDependencies
import ru.dalvoza.shops.presentation.ShopsViewModelFactory
import app.di.AppComponent as EmployeeGraph

/**
 * The Compose shops screen that ShopsRouterImpl.createShopsScreen opens: [ShopsScreen] over the
 * [ShopsViewModel] that the shops graph's factories build. A shop opens its details, the filters
 * button the filters sheet ([CalteZaFragment]), whose choice the screen applies; the region
 * button opens the region choice, the back button closes the screen.
 */
class ShopsFragment : ComposeFragment() {

    /**
     * Lazy, so the whole factory graph and the store are built only on first read, when the
     * fragment already has a context; the store is kept in componentContext's instance keeper.
     */
    private val viewModel: ShopsViewModel by lazy { viewModelFactory(requireContext().applicationContext).create(componentContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results other than CalteZaResult.Result are ignored, and filters are applied only while
        // the state is Content, through its onFiltersApplied, so a result that arrives during
        // loading or an error is dropped.
        CalteZaFragment.resultWrapper.listen(this) { result ->
            val filters = (result as? CalteZaResult.Result)?.item ?: return@listen
            (viewModel.state.value as? ShopsState.Content)?.onFiltersApplied?.invoke(filters)
        }
    }

    @Composable
    override fun Render() {
        val state by viewModel.state.subscribeAsState()
        // Keyed on viewModel, so collection starts once when Render enters composition and is
        // cancelled when it leaves; outputs emitted while it isn't running are lost, since output
        // does not replay.
        LaunchedEffect(viewModel) {
            viewModel.output.collect { output ->
                when (output) {
                    is ShopsViewModel.Output.OpenShop -> getRouter().dispatch(
                        ForwardCommand2(ServiceLocator.instance.get(ShopsRouter::class.java).createShopDetail(output.shop), false)
                    )
                    is ShopsViewModel.Output.OpenFilters -> CalteZaFragment().apply {
                        // These string keys carry all filters, the applied ones and the shops to
                        // the sheet; ArrayList copies are made because putParcelableArrayList
                        // takes an ArrayList.
                        arguments = Bundle().apply {
                            putParcelableArrayList("ARG_ALL_FILTERS", ArrayList(output.filters))
                            putParcelableArrayList("ARG_SELECTED_FILTERS", ArrayList(output.applied))
                            putParcelableArrayList("ARG_SHOPS_TO_FILTER", ArrayList(output.shops))
                        }
                    }.show(parentFragmentManager, "CalteZaFragment")
                    ShopsViewModel.Output.ChangeRegion -> getRouter().dispatch(
                        ForwardCommand2(ServiceLocator.instance.get(SelectRegionRouter::class.java).createSelectRegionScreen().route(), false)
                    )
                    ShopsViewModel.Output.Back -> getRouter().dispatch(ExitCommand)
                }
            }
        }
        ShopsScreen(state, viewModel.mapEvents)
    }

    private companion object {

        /**
         * Wraps a lambda as a Dagger provider with no caching: block runs again on every get, so
         * each permissions.get() returns whatever graph.getPermissions() gives at that moment.
         */
        private fun <T> provider(block: () -> T): dagger.internal.Provider<T> = Providers.asDaggerProvider(javax.inject.Provider<T> { block() })

        /** The shops graph over the employee graph: the store factory's and the view model's dependencies. */
        fun viewModelFactory(context: Context): ShopsViewModel.Factory {
            val graph = EmployeeGraph.INSTANCE
            // One provider shared by the checker and both resolvers below; each of them calls get
            // when it is built.
            val permissions = provider { graph.getPermissions() }
            val resolveLocationIssues = ResolveLocationIssuesOnUiFactory.create(
                provider { DomainComponent.INSTANCE.getLocation() },
                permissions,
                provider { FineLocationPermissionChecker(permissions.get()) },
                provider { FineLocationPermissionErrorResolver(permissions.get()) },
                provider { UiAwareLocationErrorResolver(permissions.get(), graph.getStorage()) },
                provider<PermissionDeniedResolver.PermissionDeniedResolverFactory> {
                    // Each create builds a PermissionDeniedResolver for the given permission and
                    // message, reading permissions at that time.
                    object : PermissionDeniedResolver.PermissionDeniedResolverFactory {
                        override fun create(permission: String, message: String) =
                            PermissionDeniedResolver(permissions.get(), permission, message)
                    }
                },
            )
            // Providers are passed, not values: the DefaultStoreFactory, GetLocationImpl and
            // ConfigStore lambdas build a new object each time they are read. GetLocationImpl gets
            // the application context passed into viewModelFactory.
            val storeFactory = ShopsStoreFactoryProvider(
                ShopsStoreFactoryDependencies(
                    provider { DefaultStoreFactory() },
                    provider { GetLocationImpl({ context }, { LocationServices.getFusedLocationProviderClient(context) }) },
                    provider { SubscribeAuthUseCase(graph.getAuthRepository2()) },
                    AppProviders.ShopsDataSourceProvider(graph),
                    AppProviders.AuthDataSourceProvider(graph),
                    provider { ConfigStore() },
                    resolveLocationIssues,
                )
            )
            // storeFactory is wrapped in an InstanceFactory, so the view model factory always
            // receives this same provider instance.
            return ShopsViewModelFactory(
                ShopsViewModelDependencies(AppProviders.RxHolderProvider(), InstanceFactory.create(storeFactory) as InstanceFactory<*>)
            )
        }
    }
}

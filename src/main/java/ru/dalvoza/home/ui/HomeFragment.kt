/*
 * Hosts the home screen as a Compose fragment. It builds a HomeViewModel for a banner group passed
 * through arguments, renders the view model's observed state, and turns one-shot HomeEvent labels
 * into navigation. Banner events go through BannerClickHandler, and scanner and search events open
 * screens through the router. Product and story events dispatch a forward command built from
 * routers fetched from ServiceLocator. The view model is created lazily on the first Render, so
 * arguments must be set beforehand through create.
 */
package ru.dalvoza.home.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import app.banner.BannerClickHandler
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import component.createComponentContext
import locator.ServiceLocator
import di.AppComponent
import kotlinx.coroutines.flow.FlowCollector
import app.navigation.ForwardCommand2 as ForwardCommand
import navigation.RouteProvider
import navigation.Router
import ru.dalvoza.CatalogCoordinator
import ru.dalvoza.CatalogRouter
import ru.dalvoza.ProductRouter
import ru.dalvoza.StoriesRouter
import ru.dalvoza.domain.promotion.BannerGroupName
import ru.dalvoza.home.di.HomeInjector
import ru.dalvoza.home.domain.HomeStore.HomeEvent
import ru.dalvoza.home.presentation.HomeViewModel
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.base.navigation.deep.findDeepNavigationHandler
import ru.dalvoza.presentation.catalog.product_scanner.ProductScannerScreens
import screens.openScreen
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class HomeFragment : ComposeFragment() {

    companion object Factory {
        private const val ARG_GROUP_NAME = "ARG_GROUP_NAME"

        /**
         * Stores the group name as a parcelable argument, adding to an existing bundle if one is
         * already set, so the lazy view model can read it back under the same key.
         */
        fun create(groupName: BannerGroupName): HomeFragment {
            return HomeFragment().apply {
                arguments = (arguments ?: Bundle()).apply {
                    putParcelable(ARG_GROUP_NAME, groupName)
                }
            }
        }
    }

    /**
     * Built on first access, which is the first Render, so arguments and the fragment context are
     * available by then. The argument is expected to have been set by create. A value of any other
     * type is rejected with ClassCastException before the factory is called.
     */
    private val viewModel: HomeViewModel by lazy {
        val factory = HomeInjector.component.value.homeFactory()
        val componentContext = createComponentContext()
        val groupName = arguments?.get(ARG_GROUP_NAME)
        if (groupName != null && groupName !is BannerGroupName) {
            throw ClassCastException("Property ARG_GROUP_NAME has different class type")
        }
        factory.create(componentContext, groupName as BannerGroupName)
    }

    /**
     * Each read calls ServiceLocator.get again through the provider objects below, and nothing is
     * cached in the fragment.
     */
    private val productRouter: ProductRouter by ProductRouterProvider
    private val catalogRouter: CatalogRouter by CatalogRouterProvider
    private val storiesRouter: StoriesRouter by StoriesRouterProvider

    /**
     * Created together with the fragment, so the router, activity start and deep navigation
     * handler are passed as lambdas and resolved only when a banner is clicked. A deep navigation
     * handler must be found at that point, or the non-null assertion throws.
     */
    private val bannerClickHandler = BannerClickHandler(
        applicationInfo = AppComponent.INSTANCE.applicationInfo,
        getRouter = { getRouter() },
        startActivity = { startActivity(it) },
        deepNavigationHandler = { this.findDeepNavigationHandler()!! }
    )

    @Composable
    override fun Render() {
        val state by viewModel.state.subscribeAsState()
        HandleLabels(viewModel, getRouter())
        HomeScreen(state, state.state)
    }

    @Composable
    fun HandleLabels(viewModel: HomeViewModel, router: Router) {
        // Keyed on the view model, so collection starts once and continues across recompositions.
        // It restarts only for a different view model instance and stops when this composable
        // leaves composition.
        LaunchedEffect(viewModel) {
            viewModel.labels.collect(object : FlowCollector<HomeEvent> {
                override suspend fun emit(value: HomeEvent) {
                    // Inside the anonymous collector, this refers to the collector, so the
                    // fragment is brought back in as receiver for requireContext, getRouter and
                    // openScreen.
                    with(this@HomeFragment) {
                        when (value) {
                            is HomeEvent.OpenBanner -> bannerClickHandler.handleBannerClick(
                                requireContext(), value.banner.link
                            )
                            is HomeEvent.OpenBannerButton -> bannerClickHandler.handleBannerClick(requireContext(), value.banner.buttonLink)
                            is HomeEvent.OpenScanner -> openScreen(ProductScannerScreens.createFlow(), false, getRouter())
                            is HomeEvent.OpenSearch -> catalogRouter.getCatalogCoordinator()
                                .openSearch(getRouter(), CatalogCoordinator.SearchAppearSide.RIGHT, value.query)
                            is HomeEvent.OpenProduct -> router.dispatch(
                                ForwardCommand(
                                    RouteProvider
                                        .route(productRouter.createProductFragmentById(value.productId, null)),
                                    false
                                )
                            )
                            is HomeEvent.OpenStory -> getRouter().dispatch(
                                ForwardCommand(
                                    RouteProvider.route(
                                        storiesRouter.createStories(
                                            value.story, value.banner
                                        )
                                    ),
                                    false
                                )
                            )
                        }
                    }
                }
            })
        }
    }

    private object ProductRouterProvider : ReadOnlyProperty<HomeFragment, ProductRouter> {
        override fun getValue(thisRef: HomeFragment, property: KProperty<*>): ProductRouter =
            ServiceLocator.get(ProductRouter::class.java)
    }

    private object CatalogRouterProvider : ReadOnlyProperty<HomeFragment, CatalogRouter> {
        override fun getValue(thisRef: HomeFragment, property: KProperty<*>): CatalogRouter =
            ServiceLocator.get(CatalogRouter::class.java)
    }

    private object StoriesRouterProvider : ReadOnlyProperty<HomeFragment, StoriesRouter> {
        override fun getValue(thisRef: HomeFragment, property: KProperty<*>): StoriesRouter =
            ServiceLocator.get(StoriesRouter::class.java)
    }
}

/*
 * Hosts the catalog screen: it builds a view model from the screen arguments kept in its bundle,
 * renders the Compose screen from the model's state, and turns each one-off effect from the model
 * into navigation. Effects are collected inside renderContent and mapped to router commands, tab
 * switches, dialogs, bottom sheets or an external URL. Routers for dialogs, product pages, search
 * and sharing are fetched from the service locator through small property delegates. The filters
 * screen reports back through a listener registered in onCreate, which passes the chosen segments
 * to the view model. Arguments must be in the bundle, via newInstance or attach, before the view
 * model is first used.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import app.navigation.ForwardCommand2
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import core.AppComponent
import app.catalog.CatalogComponentProvider
import app.delivery2.ShortCategory
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.collections.immutable.toImmutableList
import locator.ServiceLocator
import app.navigation.ExitCommand
import app.navigation.route
import ru.dalvoza.CatalogCoordinator
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.ProductRouter
import ru.dalvoza.WebPageSource
import ru.dalvoza.catalog.add_product_to_cart.CatalogAddProductToCartRouter
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.presentation.catalog.catalog.presentation.FilterScope as ProductFilterParams
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.extension.openUrl
import ru.dalvoza.presentation.base.getRouter
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogArguments as Arguments
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogViewModel
import ru.dalvoza.presentation.catalog.product.filter.FilterResult
import ru.dalvoza.presentation.catalog.product.filter.FiltersFragment
import app.tabs.TabRouter
import app.tabs.TabRouterHolder

class CatalogFragment : ComposeFragment() {

    /**
     * Read through the delegate on each access, so it always reflects the current bundle rather
     * than a cached copy.
     */
    private val arguments by ArgumentsDelegate(this)

    /**
     * Each of these router properties calls the service locator on every read; nothing is cached
     * in the fragment.
     */
    private val catalogAddProductToCartRouter by AddToCartDialogResolver

    private val productRouter by ProductRouterResolver

    private val catalogRouter by CatalogRouterResolver

    private val referralLinkRouter by BottomSheetResolver

    /**
     * Built on first access, which reads the arguments at that moment; whichever comes first,
     * composing the content or a filter result arriving, triggers creation.
     */
    private val viewModel by lazy {
        CatalogComponentProvider.CatalogComponentHolder.instance
            .catalogComponent()
            .create(
                componentContext = componentContext,
                arguments = arguments
            )
    }

    @Composable
    override fun renderContent() {
        // Recomposes the screen whenever the view model emits a new state.
        val screenState by viewModel.state.collectAsState()

        // Keyed on the view model, which never changes after creation, so the effect collector
        // starts once and is cancelled when this composition leaves.
        LaunchedEffect(viewModel) {
            viewModel.events.collect { effect ->
                when (effect) {
                    is CatalogViewModel.Effect.Exit -> {
                        getRouter().execute(ExitCommand)
                    }
                    is CatalogViewModel.Effect.Filters -> {
                        // Each filter scope gets a new FiltersFragment whose bundle carries the
                        // scope's id or query plus the current segments; Empty and All open it
                        // with no arguments at all.
                        val fragment = when (val params = effect.params) {
                            is ProductFilterParams.ByCategory -> {
                                val filtersFragment = FiltersFragment()
                                // Keeps any arguments the new fragment already set and only adds
                                // keys to them.
                                val bundle = filtersFragment.arguments ?: Bundle()
                                bundle.putString("category_id", params.id)
                                bundle.putStringArrayList("segments", ArrayList(effect.segments))
                                filtersFragment.arguments = bundle
                                filtersFragment
                            }
                            is ProductFilterParams.ByPromotion -> {
                                val filtersFragment = FiltersFragment()
                                val bundle = filtersFragment.arguments ?: Bundle()
                                bundle.putString("promotion_Id", params.id)
                                bundle.putStringArrayList("segments", ArrayList(effect.segments))
                                filtersFragment.arguments = bundle
                                filtersFragment
                            }
                            is ProductFilterParams.BySearch -> {
                                val filtersFragment = FiltersFragment()
                                val bundle = filtersFragment.arguments ?: Bundle()
                                bundle.putString("search_query", params.query)
                                bundle.putStringArrayList("segments", ArrayList(effect.segments))
                                filtersFragment.arguments = bundle
                                filtersFragment
                            }
                            ProductFilterParams.Empty -> FiltersFragment()
                            ProductFilterParams.All -> FiltersFragment()
                        }

                        // Filters, product details and nested catalogs all open by pushing the
                        // target fragment's route onto this fragment's router.
                        getRouter().dispatch(ForwardCommand2(fragment.route(), false))
                    }
                    is CatalogViewModel.Effect.AddToCart -> {
                        // The add-to-cart dialog is shown in the child fragment manager, so it
                        // belongs to this fragment.
                        val fragment = catalogAddProductToCartRouter.createDialog(
                            product = effect.product,
                            addProductToCartSourceAnalytics = effect.source
                        )

                        fragment.show(childFragmentManager, null)
                    }
                    is CatalogViewModel.Effect.ProductDetails -> {
                        val fragment = productRouter.createProductFragment(
                            productId = effect.productId,
                            product = effect.product
                        )
                        getRouter().dispatch(ForwardCommand2(fragment.route(), false))
                    }
                    is CatalogViewModel.Effect.Catalog -> {
                        // Opening a subcategory reuses this same fragment class with new category
                        // arguments, stacking catalog screens.
                        val fragment = CatalogFragment.newInstance(
                            category = effect.category
                        )
                        getRouter().dispatch(ForwardCommand2(fragment.route(), false))
                    }
                    is CatalogViewModel.Effect.Groups -> {
                        // Switches to the catalog groups tab instead of pushing a screen.
                        TabRouter.selectTab(TabRouterHolder.router, "CATALOG_GROUPS")
                    }

                    is CatalogViewModel.Effect.Coordinator -> {
                        val coordinator = catalogRouter.getCatalogCoordinator()

                        // The effect carries no query, so search opens empty.
                        coordinator.openSearch(getRouter(), CatalogCoordinator.SearchAppearSide.RIGHT, "")
                    }

                    is CatalogViewModel.Effect.Cart -> {
                        // The cart tab depends on the build: customer apps select "CART", every
                        // other application type selects "CHECK".
                        val application = AppComponent.Holder.INSTANCE.buildVars().applicationType
                        val tab = if (application == ApplicationType.CUSTOMER) {
                            "CART"
                        } else {
                            "CHECK"
                        }
                        TabRouter.selectTab(TabRouterHolder.router, tab)
                    }

                    is CatalogViewModel.Effect.Sharing -> {
                        // The sharing sheet is built from the effect's link and, unlike the cart
                        // dialog, shown in the parent fragment manager.
                        val data = WebPageSource.BackendSource(effect.link)
                        referralLinkRouter
                            .createSharing(data)
                            .show(parentFragmentManager, null)
                    }

                    is CatalogViewModel.Effect.OpenUrl -> {
                        // Hands the URL to the activity-level helper, so it needs an attached
                        // activity.
                        requireActivity().openUrl(effect.url)
                    }
                }
            }
        }

        // The toolbar title is resolved against this fragment at render time and back presses go
        // to the view model, which may answer with an Exit effect.
        catalogScreen(
            state = screenState.state,
            toolbarTitle = screenState.toolbarTitle.resolve(this),
            onBackPressed = viewModel::onBackPressed
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as owner; a Cancel result is ignored, while Success
        // replaces the view model's segments with an immutable copy of the chosen list.
        FiltersFragment.cashPaymentResultWrapper.listen(this) { event ->
            when (event) {
                is FilterResult.Cancel -> Unit
                is FilterResult.Success -> {
                    viewModel.applySegments(event.segments.toImmutableList())
                }
            }
        }
    }

    // Reads the screen arguments stored in the fragment's bundle under the "arguments" key.
    private class ArgumentsDelegate(private val fragment: Fragment) :
        ReadOnlyProperty<Any?, Arguments> {

        /**
         * A value of the wrong type throws with a clear message; a missing bundle or key leaves
         * null, and the cast to the non-null type fails, so arguments are a precondition.
         */
        override fun getValue(thisRef: Any?, property: KProperty<*>): Arguments {
            val value = fragment.arguments?.get("arguments")
            if (value != null && value !is Arguments) {
                throw ClassCastException("Property arguments has different class type")
            }
            return value as Arguments
        }
    }

    companion object {
        /**
         * Only the id, name and share text of the category are copied into a ShortCategory,
         * keeping the parcelled arguments small.
         */
        fun newInstance(category: Category): CatalogFragment {
            val fragment = CatalogFragment()
            fragment.attach(
                arguments = Arguments.FromCategory(
                    category = ShortCategory(category.id, category.name, category.shareText)
                )
            )
            return fragment
        }

        /**
         * Adds the arguments under the "arguments" key that ArgumentsDelegate reads, keeping any
         * other entries already in the bundle.
         */
        fun CatalogFragment.attach(arguments: Arguments) {
            val bundle = getArguments() ?: Bundle()
            bundle.putParcelable("arguments", arguments)
            setArguments(bundle)
        }
    }

    /**
     * The four resolvers below are stateless singletons shared by all instances; each read returns
     * whatever the service locator currently holds for that type.
     */
    private object AddToCartDialogResolver :
        ReadOnlyProperty<Any?, CatalogAddProductToCartRouter> {

        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): CatalogAddProductToCartRouter =
            ServiceLocator.instance.get(CatalogAddProductToCartRouter::class.java)
    }

    private object ProductRouterResolver : ReadOnlyProperty<Any?, ProductRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): ProductRouter =
            ServiceLocator.instance.get(ProductRouter::class.java)
    }

    private object BottomSheetResolver : ReadOnlyProperty<Any?, EmployeeReferralRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): EmployeeReferralRouter =
            ServiceLocator.instance.get(EmployeeReferralRouter::class.java)
    }

    private object CatalogRouterResolver : ReadOnlyProperty<Any?, CatalogRouter> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): CatalogRouter =
            ServiceLocator.instance.get(CatalogRouter::class.java)
    }
}

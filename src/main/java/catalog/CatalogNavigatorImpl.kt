/*
 * Builds the catalog, group, search and scanner screens for navigation, each as a new fragment
 * whose arguments are set before it is returned. Category, promotion and empty-catalog screens
 * pack a CatalogArguments variant through CatalogFragment.setArgs, while the groups and search
 * screens write plain Bundle keys. The two constructor dependencies are kept as
 * ProductScreenHolder and CatalogCoordinator and handed out unchanged.
 */
package catalog

import android.os.Bundle
import app.delivery2.ShortCategory
import app.navigation.FragmentRoute
import ru.dalvoza.CatalogCoordinator
import ru.dalvoza.CatalogNavigator
import ru.dalvoza.ProductScreenHolder
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogArguments
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment
import ru.dalvoza.presentation.catalog.groups.ui.CatalogGroupsFragment
import ru.dalvoza.presentation.catalog.product_scanner.ProductScannerScreens
import ru.dalvoza.presentation.catalog.search.SearchFragment
import ru.dalvoza.retail.presentation.CatalogSearchCoordinator
import ru.dalvoza.retail.presentation.SearchScreenConfigProvider

class CatalogNavigatorImpl constructor(
    config: SearchScreenConfigProvider,
    coordinator: CatalogSearchCoordinator
) :
    CatalogNavigator {

    private val screens: ProductScreenHolder = config
    private val coordinator: CatalogCoordinator = coordinator

    override fun getGroupsFragment(): CatalogGroupsFragment {
            val fragment = CatalogGroupsFragment()
            // Reuses the fragment's existing argument Bundle if it has one, so arguments already
            // set are kept rather than replaced.
            val arguments = fragment.arguments ?: Bundle()
            arguments.putBoolean("is_for_tab", false)
            fragment.arguments = arguments
            return fragment
        }

    override val catalogScreens: ProductScreenHolder
        get() = screens

    override fun createCatalogFragment(
        categoryId: String,
        segments: Set<String>,
        sort: ProductsSort?
    ): CatalogFragment {
        val fragment = CatalogFragment()
        // Only the id is known here, so the ShortCategory gets empty name and share text; segments
        // and a possibly null sort pass through as given.
        CatalogFragment.setArgs(fragment, CatalogArguments.ByCategories(ShortCategory(categoryId, "", ""), segments, sort))
        return fragment
    }

    /**
     * The arguments are built from a promotion id through CatalogArguments.ByPromotion; no
     * category is given.
     */
    override fun createCatalogFragmentForCategory(promotionId: String): CatalogFragment {
        val fragment = CatalogFragment()
        CatalogFragment.setArgs(fragment, CatalogArguments.ByPromotion(promotionId))
        return fragment
    }

    override fun createCatalogFragmentInGroup(
        categoryId: String,
        categoryName: String,
        segments: Set<String>,
        sort: ProductsSort?
    ): CatalogFragment {
        // Only id and name are known here, so the share text is left empty.
        val shortGroup = ShortCategory(id = categoryId, name = categoryName, shareText = "")
        val fragment = CatalogFragment()
        // Segments are passed as the ids of ByCategories, and a null sort is passed on as is.
        CatalogFragment.setArgs(
            fragment,
            CatalogArguments.ByCategories(
                category = shortGroup,
                ids = segments,
                sort = sort
            )
        )
        return fragment
    }

    override fun createSearchFragment(query: String): SearchFragment {
        val fragment = SearchFragment()
        // The same Bundle pattern as the groups screen, with the query stored under
        // "search_query".
        val arguments = fragment.arguments ?: Bundle()
        arguments.putString("search_query", query)
        fragment.arguments = arguments
        return fragment
    }

    override fun getCatalogCoordinator(): CatalogCoordinator {
        return coordinator
    }

    /**
     * An empty query with no filters: the whole catalog, no category or promotion.
     */
    override fun createEmptyCatalogFragment(): CatalogFragment {
        val fragment = CatalogFragment()
        // A blank query, no ids and a null sort.
        CatalogFragment.setArgs(fragment, CatalogArguments.ByQuery("", emptySet(), null))
        return fragment
    }

    override fun getStrings(): FragmentRoute {
        // The route is the one built by ProductScannerScreens.createFlow.
        return ProductScannerScreens.createFlow()
    }
}

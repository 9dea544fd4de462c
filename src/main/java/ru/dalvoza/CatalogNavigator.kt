/*
 * Declares how catalog, search and group screens are built, and gives access to the catalog
 * coordinator, screen configs and a FragmentRoute. Callers depend only on this contract. The
 * companion adds a shortcut that fills in the catalog filters.
 */
package ru.dalvoza

import androidx.fragment.app.Fragment
import app.navigation.FragmentRoute
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.catalog.catalog.ui.CatalogFragment
import ru.dalvoza.presentation.catalog.groups.ui.CatalogGroupsFragment
import ru.dalvoza.presentation.catalog.search.SearchFragment

interface CatalogNavigator {
    val catalogScreens: ProductScreenHolder

    fun createCatalogFragment(query: String, tags: Set<String>, sort: ProductsSort?): CatalogFragment

    fun createSearchFragment(query: String): SearchFragment

    fun createCatalogFragmentInGroup(
        categoryId: String,
        query: String,
        tags: Set<String>,
        sort: ProductsSort?,
    ) : CatalogFragment

    fun createEmptyCatalogFragment(): CatalogFragment

    fun createCatalogFragmentForCategory(savedQuery: String): CatalogFragment

    fun getGroupsFragment(): CatalogGroupsFragment

    fun getCatalogCoordinator(): CatalogCoordinator

    fun getStrings(): FragmentRoute

    companion object CatalogDefaults {

        /**
         * Builds a plain catalog screen for a query, with no tag filter (an empty set, not null)
         * and a null sort. The CatalogFragment is returned widened to Fragment.
         */
        fun createDefaultCatalogFragment(navigator: CatalogNavigator, query: String) : Fragment {
            return navigator.createCatalogFragment(query, emptySet(), null)
        }
    }
}

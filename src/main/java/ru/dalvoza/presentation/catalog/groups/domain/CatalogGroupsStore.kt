/*
 * Defines the MVIKotlin store contract for a catalog groups screen: the intents the screen sends,
 * the states it renders and one-off labels for navigation. States are Parcelable, so any of them
 * can be written to a Bundle. Ready holds every loaded catalog along with the currently selected
 * section.
 */
package ru.dalvoza.presentation.catalog.groups.domain

import android.os.Parcelable
import com.arkivanov.mvikotlin.core.store.Store
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.auth.CatalogNavigationTemplate
import ru.dalvoza.domain.catalog.CatalogKey
import ru.dalvoza.domain.catalog.CategoryGroup
import ru.dalvoza.domain.catalog.sort.ProductsSort

interface CatalogGroupsStore :
    Store<CatalogGroupsStore.Intent, CatalogGroupsStore.State, CatalogGroupsStore.Label> {

    sealed interface Intent {
        /**
         * Only swaps which key of Ready.catalogs is selected, and is ignored in any other state.
         */
        class SelectSection(val selectedSection: CatalogKey) : Intent
        object Refresh : Intent
        /**
         * categoryId may be a whole link; the executor takes the id, segments and sort from it.
         */
        class OpenLink(val categoryId: String, val categoryName: String) : Intent
    }

    sealed interface State : Parcelable {
        @Parcelize
        object Loading : State

        @Parcelize
        data class Error(val throwable: Throwable) : State

        @Parcelize
        data class Ready(
            val catalogs: Map<CatalogKey, List<CategoryGroup>>,
            val region: String,
            val selectedSection: CatalogKey,
            val catalogNavigationTemplate: CatalogNavigationTemplate
        ) : State
    }

    sealed interface Label {
        /**
         * Published when the id taken from OpenLink parses as a UUID; any other id yields
         * OnProduct.
         */
        data class OnCategory(
            val categoryId: String,
            val categoryName: String,
            val segments: Set<String>,
            val sortType: ProductsSort?
        ) : Label

        data class OnProduct(
            val article: String,
            val size: String? = null
        ) : Label

        object OnBack : Label
        object OnClose : Label
        object OnRetry : Label
        object Initialized : Label
        // Raised by the screen itself, not by the store.
        object GoToSelectRegion : Label
        object GoToScanProduct : Label
        object GoToSearchProducts : Label
        object GoBack : Label
    }
}

package ru.dalvoza.presentation.catalog.catalog.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the catalog screen shows; stored in the fragment's arguments.
 * Only the kinds whose fields are known are here; the category/group kinds that
 * CatalogNavigatorImpl builds (ByCategory, ByGroup) still need their filter-option type.
 */
sealed interface CatalogArgs : Parcelable {

    /** The whole catalog: no category, promotion or filters. */
    @Parcelize
    data object All : CatalogArgs

    @Parcelize
    data class ByPromotion(val promotionId: String) : CatalogArgs

    /** A free-text search query. */
    @Parcelize
    data class Query(val query: String) : CatalogArgs
}

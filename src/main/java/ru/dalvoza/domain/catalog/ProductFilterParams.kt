package ru.dalvoza.domain.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which products a product list shows.
 */
sealed class ProductFilterParams : Parcelable {
    /** Products found by the search text [value]. */
    @Parcelize
    data class Search(val value: String) : ProductFilterParams()

    /** Products of the brand with id [value]. */
    @Parcelize
    data class Brand(val value: String) : ProductFilterParams()

    /** Products of the collection with id [value]. */
    @Parcelize
    data class Collection(val value: String) : ProductFilterParams()

    /** Products of the category with id [value], narrowed to the filter [segments] chosen. */
    @Parcelize
    data class Category(val value: String, val segments: Set<String>) : ProductFilterParams()

    /** Products taking part in the promotion with id [value]. */
    @Parcelize
    data class Promotion(val value: String) : ProductFilterParams()

    /** Products the user looked at last. */
    @Parcelize
    object LastViewed : ProductFilterParams()

    /** The user's favourite products. */
    @Parcelize
    object Favorites : ProductFilterParams()
}

/*
 * Parcelable input for the product screen. It carries either a full product or only an article,
 * each with an optional size.
 */
package ru.dalvoza.presentation.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.catalog.Product

sealed class ProductArguments : Parcelable {
    @Parcelize
    data class FromProduct(val product: Product, val selectedSize: String?) : ProductArguments()
    @Parcelize
    data class FromArticle(val article: String, val size: String?) : ProductArguments()
}

/*
 * Builds a plain catalog URL string with the category, every segment and the sort as query
 * parameters, always writing the sort even when it is the default.
 */
package ru.dalvoza.presentation.referral

import ru.dalvoza.domain.catalog.sort.ProductsSort

internal class CategoryStringBuilder(
    private val categoryId: String,
    private val segments: Set<String>,
    private val sort: ProductsSort,
) : (String) -> String {

    override fun invoke(host: String): String {
        return buildString {
            append("https://$host/catalog/")
            append("?category=$categoryId")
            // Each segment repeats the key; for example, {a, b} gives &segment=a&segment=b.
            segments.forEach { slice ->
                append("&segment=$slice")
            }
            append("&sort=${sort.toQuery()}")
        }
    }
}

package ru.dalvoza.domain.catalog.sort

/**
 * Order of a product list; [query] is the value of the `sort` parameter in API requests and links.
 */
enum class ProductsSort(val query: String) {
    POPULAR("popular"),
    NEW("new"),
    PRICE_ASC("price"),
    PRICE_DESC("-price"),
    DISCOUNT("discount"),
    LAST_VIEWED("last_viewed");

    fun toQuery(): String = query

    companion object {
        /** The sort whose query value or name is [value]; POPULAR for null or an unknown value. */
        fun from(value: String?): ProductsSort =
            value?.let { v -> entries.firstOrNull { it.query == v || it.name.equals(v, ignoreCase = true) } }
                ?: POPULAR

        /** Same as [from], for the `sort` slug of a route. */
        fun fromSlug(slug: String?): ProductsSort = from(slug)
    }
}

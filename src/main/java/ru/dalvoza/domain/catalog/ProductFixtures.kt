/*
 * Builds a new product on each call, priced at a discount and offered in three sizes.
 */
package ru.dalvoza.domain.catalog

/** A product for the screens' previews. */
object ProductFixtures {
    /**
     * The sizes map keeps its insertion order, so defaultSizeId gives "S", while "L" has no items
     * in stock.
     */
    fun previewProduct(): Product = Product(
        id = "1",
        code = "A-1",
        article = "A-1",
        name = "Куртка зимняя",
        title = "Куртка зимняя",
        barcode = null,
        price = 26642.4,
        oldPrice = 32217.0,
        discountPercent = 17.0,
        images = emptyList(),
        photos = emptyList(),
        description = null,
        sizes = mapOf("S" to 2, "M" to 5, "L" to 0),
    )
}

/*
 * A catalogue page holding categories, products and a total count, with the incoming array lists
 * exposed only through List-typed properties.
 */
package app.catalog2

import ru.dalvoza.domain.catalog.Category
import ru.dalvoza.domain.catalog.Product

class CatalogContent(
    categories: ArrayList<Category>,
    products: ArrayList<Product>,
    val total: Int
) {
    val categories: List<Category> = categories
    val products: List<Product> = products
}

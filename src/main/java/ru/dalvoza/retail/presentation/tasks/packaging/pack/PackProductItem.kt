package ru.dalvoza.retail.presentation.tasks.packaging.pack

import app.delivery2.ProductBalance
import app.packaging.CollectedProductView
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate

/**
 * Product row that is always rendered expanded. It carries the cart product, an optional rejection
 * and the available balances.
 */
class PackProductItem(
    photos: ArrayList<String>,
    name: String,
    description: ProductDelegate.RenderItem.Description,
    highlighted: Boolean,
    warning: ProductDelegate.RenderItem.Warning,
    val product: CartProduct,
    val rejection: CollectedProductView?,
    val availableBalances: List<ProductBalance>
) : ProductDelegate.RenderItem(
    photos = photos,
    name = name,
    description = description,
    highlighted = highlighted,
    warning = warning,
    expanded = true
)

package ru.dalvoza.retail.presentation.tasks.packaging.pack

import app.delivery2.ProductBalance
import app.delivery2.ProductImage
import app.packaging.CollectedProductView
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate

/**
 * Product row of a delivery being packed. It carries the cart product, an optional rejection and
 * the available balances.
 */
class PackProductItem(
    images: List<ProductImage>,
    title: String,
    description: ProductDelegate.RenderItem.Description,
    isCheckVisible: Boolean,
    status: ProductDelegate.RenderItem.Status,
    val product: CartProduct,
    val rejection: CollectedProductView?,
    val availableBalances: List<ProductBalance>
) : ProductDelegate.RenderItem(
    images = images,
    title = title,
    description = description,
    isCheckVisible = isCheckVisible,
    status = status,
    isClickable = true
)

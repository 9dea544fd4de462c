package ru.dalvoza.retail.presentation.tasks.issuing

import app.collecting.IssuingOrderItemView
import app.delivery2.ProductImage
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate

/**
 * Product row that also carries its source order item ([payload]) and the barcode it was collected
 * with ([cartBarcode]), which is null while the row is not collected.
 */
class IssuingProductRenderItem(
    imageUrl: List<ProductImage>,
    title: String,
    description: ProductDelegate.RenderItem.Description,
    isCheckVisible: Boolean,
    status: ProductDelegate.RenderItem.Status,
    val payload: IssuingOrderItemView,
    val cartBarcode: String?,
    isClickable: Boolean
) : ProductDelegate.RenderItem(
    imageUrl,
    title,
    description,
    isCheckVisible,
    status,
    isClickable
)

package ru.dalvoza.retail.presentation.tasks.issuing

import app.collecting.IssuingOrderItemView
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate

/**
 * Product row that also carries its source order item and an optional label, which may be null.
 */
class IssuingProductRenderItem(
    photos: ArrayList<String>,
    name: String,
    description: ProductDelegate.RenderItem.Description,
    selected: Boolean,
    warning: ProductDelegate.RenderItem.Warning,
    enabled: Boolean,
    val item: IssuingOrderItemView,
    val label: String?
) : ProductDelegate.RenderItem(
    photos,
    name,
    description,
    selected,
    warning,
    enabled
)

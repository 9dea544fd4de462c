package ru.dalvoza.retail.presentation.tasks.returns.details

import app.returns.model.ReturnItemViewModel
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate

/**
 * Always passes true as the last RenderItem argument. The returnItem travels with the row.
 */
class ReturnRenderItem(
    photos: List<Any?>,
    name: String,
    description: ProductDelegate.RenderItem.Description,
    showImage: Boolean,
    warning: ProductDelegate.RenderItem.Warning,
    val returnItem: ReturnItemViewModel,
) : ProductDelegate.RenderItem(
    photos,
    name,
    description,
    showImage,
    warning,
    true,
) {
}

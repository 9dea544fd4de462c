/*
 * Product list row model that passes its display fields to ProductDelegate.RenderItem with the
 * last argument fixed to true, and keeps the ReturnItemViewModel it renders.
 */
package ru.dalvoza.retail.presentation.tasks.returns.details

import app.delivery2.ProductImage
import app.returns.model.ReturnItemViewModel
import ru.dalvoza.retail.presentation.tasks.design.ProductDelegate

class ReturnRenderItem(
    photos: List<ProductImage>,
    name: String,
    description: ProductDelegate.RenderItem.Description,
    showImage: Boolean,
    warning: ProductDelegate.RenderItem.Status,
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

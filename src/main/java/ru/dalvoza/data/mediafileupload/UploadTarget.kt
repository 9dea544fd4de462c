/*
 * Maps each kind of upload to the app label, model name and field under which the server record is
 * created. Every target uses the image field, and all except OrderItemImage belong to deliveries.
 */
package ru.dalvoza.data.mediafileupload

sealed class UploadTarget(
    val appLabel: String,
    val modelName: String,
    val field: String
) {
    data object OrderItemImage : UploadTarget("orders", "OrderItemImage", "image")
    data object OrderDeliveryImage : UploadTarget("deliveries", "OrderDeliveryImage", "image")
    data object OrderDeliveryRegistryImage : UploadTarget("deliveries", "OrderDeliveryRegistryImage", "image")
    data object UnpackItemImage : UploadTarget("deliveries", "UnpackItemImage", "image")
    data object ReturnDeliveryItemImage : UploadTarget("deliveries", "ReturnDeliveryItemImage", "image")
    data object ShippingRegistryImage : UploadTarget("deliveries", "ShippingRegistryImage", "image")
}

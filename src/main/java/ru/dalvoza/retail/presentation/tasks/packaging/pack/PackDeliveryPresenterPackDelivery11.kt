/*
 * Suspending presenter extension that uploads the picked barcodes through mediaFileDataSource and
 * returns its UploadResult.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import media.MediaUpload.PickedBarcode
import result.UploadResult

internal suspend fun PackDeliveryPresenter.uploadPackDeliveryImages(
    uploadImages: List<PickedBarcode>
): UploadResult = mediaFileDataSource.upload(uploadImages)

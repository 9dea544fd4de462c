/*
 * Parcelable record of a product canceled by barcode, with its reason, comment and photo file
 * paths. photoViews is built lazily from those paths and is never written to the parcel.
 */
package ru.dalvoza.presentation.deliveries.pass

import android.os.Parcelable
import ru.dalvoza.domain.task.CancelReason
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.delivery2.ProductImage

@Parcelize
data class CanceledProduct(
    val barcode: String,
    val reason: CancelReason,
    val comment: String,
    val photos: List<String>
) : Parcelable {
    @IgnoredOnParcel
    val photoViews by lazy { ProductImage.ProductImageFactory.fromFilePaths(photos) }
}

package codes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A marking code read while collecting a product, with the barcode of the product it was read for. */
@Parcelize
data class CollectedCodeResult(
    val barcode: String,
    val code: String,
) : Parcelable
